/*
 * Turns an upload result into updates on the presenter's view. Both paths hide the loading
 * indicator first; on error a toast shows the message and the code and message are then passed on.
 */
package com.library.base.mvpDemo.presenter.impl

import com.library.base.mvpDemo.model.ResultListener

class UploadCallback(private val presenter: UploadPresenter) : ResultListener<String> {


    override fun onError(errorCode: String, message: String?) {
        presenter.view.hideLoading()
        presenter.view.showToast(message)
        presenter.view.requestError(errorCode, message)
    }

    override fun onSuccess(data: String) {
        presenter.view.hideLoading()
        presenter.view.showSuccess()
    }
}

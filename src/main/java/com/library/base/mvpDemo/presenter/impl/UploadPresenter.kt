/*
 * Presenter for the upload screen. uploadInfo shows loading and then sends the content through
 * UploadModel with an UploadCallback, which later hides loading and reports success or error to
 * the view.
 */
package com.library.base.mvpDemo.presenter.impl

import android.content.Context
import com.library.base.mvp.presenter.base.BasePresenter
import com.library.base.mvpDemo.model.UploadModel
import com.library.base.mvpDemo.presenter.interfaces.IUploadPresenter

class UploadPresenter(context: Context) : BasePresenter<IUploadPresenter.IUploadView>(context), IUploadPresenter {

    override fun start() {
    }

    override fun stop() {
    }

    private val model = UploadModel(context)
    override fun uploadInfo(content: String) {
        view.showLoading()
        model.sendContent(mContext, content, UploadCallback(this))
    }

}

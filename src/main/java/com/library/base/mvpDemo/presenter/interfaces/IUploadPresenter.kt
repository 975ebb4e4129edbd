/*
 * Contract between the upload presenter, which takes content to upload, and its view, which
 * reports success.
 */
package com.library.base.mvpDemo.presenter.interfaces

import com.library.base.mvpDemo.view.BaseView

interface IUploadPresenter : IBasePresenter {

    fun uploadInfo(content: String)

    interface IUploadView : BaseView {
        fun showSuccess()
    }
}

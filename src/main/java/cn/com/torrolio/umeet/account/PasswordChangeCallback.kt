/*
 * Ends a password change request: loading is hidden first, then the view gets either the success
 * signal or the server's message as a toast.
 */
package cn.com.torrolio.umeet.account

import com.library.base.mvpDemo.model.ResultListener

class PasswordChangeCallback(private val presenter: ChangePasswordPresenter) : ResultListener<String> {

    override fun onSuccess(data: String?) {
        presenter.view?.hideLoading()
        presenter.view?.onChangePwdSuccess()
    }

    override fun onFailure(errorCode: String?, message: String?) {
        presenter.view?.hideLoading()
        presenter.view?.showToast(message)
    }
}

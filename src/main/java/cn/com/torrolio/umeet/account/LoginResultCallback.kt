/*
 * Handles the manual login result: success starts the server configuration fetch, whose callback
 * hides loading later; failure reports the error and hides loading.
 */
package cn.com.torrolio.umeet.account

import com.library.base.bean.LoginInfo
import com.library.base.mvpDemo.model.ResultListener

class LoginResultCallback(private val presenter: LoginPresenter) : ResultListener<LoginInfo> {


    override fun onSuccess(loginInfo: LoginInfo?) {
        presenter.fetchServerConfig()
    }

    override fun onFailure(errorCode: String, message: String?) {
        presenter.view?.requestError(errorCode, message)
        presenter.view?.hideLoading()
    }
}

/*
 * Handles the splash auto-login result: success goes on to fetch the server configuration, while
 * failure marks auto-login as failed and jumps to the storage-permission request.
 */
package cn.com.torrolio.umeet.account

import com.library.base.bean.LoginInfo
import com.library.base.mvpDemo.model.ResultListener

class AutoLoginCallback(private val presenter: SplashPresenter) : ResultListener<LoginInfo> {

    override fun onSuccess(loginInfo: LoginInfo?) {
        presenter.fetchServerConfig()
    }

    override fun onFailure(errorCode: String, message: String?) {
        presenter.autoLoginSucceeded = false
        presenter.requestStoragePermission()
    }
}

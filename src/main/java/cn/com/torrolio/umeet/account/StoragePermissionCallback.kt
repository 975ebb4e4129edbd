/*
 * Acts on the storage permission result: when it is granted, a failed auto-login shows the error
 * view and a successful one hides progress; denial does nothing here.
 */
package cn.com.torrolio.umeet.account

import com.library.base.utils.AppUtils

class StoragePermissionCallback(private val presenter: SplashPresenter) : AppUtils.PermissionCallback {

    override fun onResult(isGrant: Boolean) {
        if (isGrant) {
            if (!presenter.autoLoginSucceeded) {
                presenter.view?.showError()
            } else {
                presenter.view?.hideProgress()
            }
        }
    }
}

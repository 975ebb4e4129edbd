package app.launcher

import com.library.base.mvpDemo.presenter.interfaces.IBasePresenter
import com.library.base.mvpDemo.view.BaseView

/**
 * Contract of the splash screen: the presenter logs in with the stored account, the view leaves
 * for the H5 shell (hideProgress) or the logged-out home (showError).
 */
interface LauncherPresenter : IBasePresenter {

    fun login()

    interface LauncherView : BaseView {
        fun showError()
        fun showProgress()
        fun hideProgress()
    }

}

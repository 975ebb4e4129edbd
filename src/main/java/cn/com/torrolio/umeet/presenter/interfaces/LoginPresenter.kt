package cn.com.torrolio.umeet.presenter.interfaces

import com.library.base.mvpDemo.presenter.interfaces.IBasePresenter
import com.library.base.mvpDemo.view.BaseView

interface LoginPresenter : IBasePresenter {

    fun login()

    interface LoginView : BaseView {
        fun getAccount(): String
        fun getPassword(): String
        // Takes no argument, so the view shows one error for any failed login.
        fun showLoginError()
    }

}

package cn.com.torrolio.umeet.presenter.interfaces

import com.library.base.mvpDemo.presenter.interfaces.IBasePresenter
import com.library.base.mvpDemo.view.BaseView

interface LoginPresenter : IBasePresenter {

    fun login()

    interface LoginView : BaseView {
        fun getAccount(): String
        fun getPassword(): String
        // Takes no argument: the view goes on from a successful login.
        fun showLoginSuccess()
    }

}

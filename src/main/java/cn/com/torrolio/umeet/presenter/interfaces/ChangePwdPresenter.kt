/*
 * Pairs the changePwd action with a view that supplies old, new and confirmation passwords,
 * toggles loading and receives onChangePwdSuccess.
 */
package cn.com.torrolio.umeet.presenter.interfaces

import com.library.base.mvpDemo.presenter.interfaces.IBasePresenter
import com.library.base.mvpDemo.view.BaseView

interface ChangePwdPresenter : IBasePresenter {

    fun changePwd()

    interface ChangePwdView : BaseView {
        fun setLoading(loading: Boolean)
        fun getOldPassword(): String
        fun getNewPassword(): String
        fun getConfirmPassword(): String
        fun onChangePwdSuccess()
    }

}

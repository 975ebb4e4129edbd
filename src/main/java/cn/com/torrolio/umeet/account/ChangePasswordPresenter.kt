/*
 * Validates a password change entered in the view and sends it to the server. The old, new and
 * confirmation values are compared before any request is made. The result comes back through
 * PasswordChangeCallback, which hides loading and reports either success or the server's message.
 */
package cn.com.torrolio.umeet.account

import android.content.Context
import cn.com.torrolio.umeet.mvp.model.MeetingApi
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.presenter.interfaces.ChangePwdPresenter
import com.library.base.mvp.presenter.base.BasePresenter
import com.library.base.utils.SdkSecuredPreference

class ChangePasswordPresenter(context: Context):BasePresenter<ChangePwdPresenter.ChangePwdView>(context), ChangePwdPresenter {

    private val model = MeetingApi(context)
    private val userInfo = SdkSecuredPreference.getInstance().userInfo

    override fun changePwd(){

        val oldPwd = view.getOldPassword()
        val newPwd = view.getNewPassword()
        // This check runs before the confirmation check, so reusing the old password is reported
        // first.
        if (oldPwd == newPwd){
            view.showToast(mContext.getString(R.string.the_old_password_cannot_be_the_same_as_the_new_one))
            return
        }
        val reNewPwd = view.getConfirmPassword()
        if (reNewPwd != newPwd){
            view.showToast(mContext.getString(R.string.the_passwords_entered_two_times_are_inconsistent))
            return
        }
        view.showLoading()
        val id = userInfo.getId()
        // A missing user id is sent as an empty string rather than stopping the request.
        model.changePassword(oldPwd,newPwd,id?:"",PasswordChangeCallback(this))
    }

    override fun start() {
        changePwd()
    }

    override fun stop() {
    }

}

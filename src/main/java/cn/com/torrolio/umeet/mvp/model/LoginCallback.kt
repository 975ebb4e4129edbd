/*
 * Adapts the login network callback. On success it saves the token, user, account and password to
 * the meeting API's sdkManager and then notifies the listener; errors pass straight through.
 */
package cn.com.torrolio.umeet.mvp.model

import com.library.base.bean.LoginInfo
import com.library.base.mvpDemo.model.ResultListener
import com.library.base.net.Callback

class LoginCallback(
    private val meetingApi: MeetingApi,
    private val account: String,
    private val password: String,
    private val listener: ResultListener<LoginInfo>
) : Callback<LoginInfo> {
    override fun onSuccess(data: LoginInfo) {
        meetingApi.sdkManager.setToken(data.token)
        meetingApi.sdkManager.setUser(data.user)
        meetingApi.sdkManager.setAccount(account)
        meetingApi.sdkManager.setPassword(password)
        // Because the listener is notified last, it already sees the stored session.
        listener.onSuccess(data)
    }

    override fun onError(errorCode: String, message: String?) {
        listener.onError(errorCode, message)
    }

}

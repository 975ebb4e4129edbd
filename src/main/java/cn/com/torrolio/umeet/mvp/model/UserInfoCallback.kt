/*
 * Relays a UserInfo fetch to the ResultListener, forwarding the user info on success, or the error
 * code and message on failure, unchanged.
 */
package cn.com.torrolio.umeet.mvp.model

import com.library.base.bean.UserInfo
import com.library.base.mvpDemo.model.ResultListener
import com.library.base.net.Callback

class UserInfoCallback(private val listener: ResultListener<UserInfo>) : Callback<UserInfo> {
    override fun onSuccess(data: UserInfo) {
        listener.onSuccess(data)
    }

    override fun onError(errorCode: String, message: String?) {
        listener.onError(errorCode, message)
    }

}

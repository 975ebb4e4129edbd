/*
 * Relays the password change reply to the ResultListener, forwarding the success data, or the
 * error code and message, unchanged.
 */
package cn.com.torrolio.umeet.mvp.model

import com.library.base.mvpDemo.model.ResultListener
import com.library.base.net.Callback

class PasswordChangeCallback(private val listener: ResultListener<String>) : Callback<String> {
    override fun onSuccess(data: String) {
        listener.onSuccess(data)
    }

    override fun onError(errorCode: String, message: String?) {
        listener.onError(errorCode, message)
    }

}

/*
 * Relays a String reply, such as the one from logout, to the ResultListener, forwarding success
 * data and error details unchanged.
 */
package cn.com.torrolio.umeet.mvp.model

import com.library.base.mvpDemo.model.ResultListener
import com.library.base.net.Callback

class StringCallback(private val listener: ResultListener<String>) : Callback<String> {
    override fun onSuccess(data: String) {
        listener.onSuccess(data)
    }

    override fun onError(errorCode: String, message: String?) {
        listener.onError(errorCode, message)
    }

}

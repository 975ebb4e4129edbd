/*
 * Relays a String result to a ResultListener. It accepts a null payload on success and forwards it
 * as is, and passes error code and message unchanged.
 */
package cn.com.torrolio.umeet.mvp.model

import com.library.base.mvpDemo.model.ResultListener
import com.library.base.net.Callback

class NullableStringCallback(private val listener: ResultListener<String>) : Callback<String> {
    override fun onSuccess(data: String?) {
        listener.onSuccess(data)
    }

    override fun onError(errorCode: String, message: String?) {
        listener.onError(errorCode, message)
    }
}

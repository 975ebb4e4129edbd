/*
 * Bridges the network layer's Callback to a ResultListener by passing each error code, message and
 * success payload through unchanged.
 */
package com.library.base.mvpDemo.model

import com.library.base.net.Callback

/**
 * 网络请求回调Adapter
 */
class StringCallbackAdapter(private val listener: ResultListener<String>) : Callback<String> {
    override fun onError(errorCode: String, message: String)  = listener.onError(errorCode, message)
    override fun onSuccess(data: String) = listener.onSuccess(data)
}

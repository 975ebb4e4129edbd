/*
 * Sends text content through ApiManager for the given context and reports the outcome to the
 * listener through StringCallbackAdapter.
 */
package com.library.base.mvpDemo.model

import android.content.Context
import com.library.base.base.ApiManager

/**
 * 网络请求
 */
class UploadModel(context: Context) : BaseModel(context) {
    fun sendContent(context: Context, content: String, listener: ResultListener<String>) {
        ApiManager.getInstance(context).sendContent(content, StringCallbackAdapter(listener))
    }

}

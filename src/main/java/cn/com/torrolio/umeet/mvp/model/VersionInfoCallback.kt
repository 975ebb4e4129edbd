/*
 * Relays a VersionInfo check to the ResultListener, forwarding the version info on success, or the
 * error code and message on failure, unchanged.
 */
package cn.com.torrolio.umeet.mvp.model

import com.library.base.bean.VersionInfo
import com.library.base.mvpDemo.model.ResultListener
import com.library.base.net.Callback

class VersionInfoCallback(private val listener: ResultListener<VersionInfo>) : Callback<VersionInfo> {
    override fun onSuccess(data: VersionInfo) {
        listener.onSuccess(data)
    }

    override fun onError(errorCode: String, message: String?) {
        listener.onError(errorCode, message)
    }

}

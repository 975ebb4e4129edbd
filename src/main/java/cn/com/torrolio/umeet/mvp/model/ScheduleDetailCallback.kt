/*
 * Relays a ScheduleDetail fetch to the ResultListener, forwarding the detail on success, or the
 * error code and message on failure, unchanged.
 */
package cn.com.torrolio.umeet.mvp.model

import com.library.base.bean.ScheduleDetail
import com.library.base.mvpDemo.model.ResultListener
import com.library.base.net.Callback

class ScheduleDetailCallback(private val listener: ResultListener<ScheduleDetail>) : Callback<ScheduleDetail> {
    override fun onSuccess(data: ScheduleDetail) {
        listener.onSuccess(data)
    }

    override fun onError(errorCode: String, message: String?) {
        listener.onError(errorCode, message)
    }
}

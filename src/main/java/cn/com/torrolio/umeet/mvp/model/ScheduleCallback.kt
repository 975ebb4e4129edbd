/*
 * Relays a Schedule fetch to the ResultListener, forwarding the schedule on success, or the error
 * code and message on failure, unchanged.
 */
package cn.com.torrolio.umeet.mvp.model

import com.library.base.bean.Schedule
import com.library.base.mvpDemo.model.ResultListener
import com.library.base.net.Callback

class ScheduleCallback(private val listener: ResultListener<Schedule>) : Callback<Schedule> {
    override fun onSuccess(data: Schedule) {
        listener.onSuccess(data)
    }

    override fun onError(errorCode: String, message: String?) {
        listener.onError(errorCode, message)
    }
}

/*
 * Receives the result of a schedule deletion and only writes a debug log line on success or on
 * failure.
 */
package cn.com.torrolio.umeet.activity

import com.library.base.mvpDemo.model.ResultListener
import com.library.base.utils.Logger

class DeleteScheduleCallback : ResultListener<String> {
    override fun onSuccess(data: String) {
        Logger.debug("deleteSchedule onSuccess")
    }

    override fun onFailure(errorCode: String, message: String) {
        Logger.debug("deleteSchedule onFailure")
    }

}

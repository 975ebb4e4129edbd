/*
 * Result listener for a schedule deletion that reacts to either outcome only by writing a debug
 * log line; the returned string, error code and message are not read.
 */
package cn.com.torrolio.umeet.activity;

import com.library.base.mvpDemo.model.ResultListener;
import com.library.base.utils.Logger;

class WebBridgeDeleteScheduleCallback implements ResultListener<String> {
    final WebBridgeActivity activity;

    WebBridgeDeleteScheduleCallback(WebBridgeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(String code, String message) {
        Logger.INSTANCE.debug("deleteSchedule onFailure");
    }
    @Override
    public void onSuccess(String result) {
        Logger.INSTANCE.debug("deleteSchedule onSuccess");
    }
}

package cn.com.torrolio.umeet.activity;

import com.library.base.mvpDemo.model.ResultListener;
import com.library.base.utils.Logger;

/**
 * Only logs the outcome of deleting a schedule; the result and failure arguments are ignored.
 */
class DeleteScheduleCallback2 implements ResultListener<String> {
    final WebBridgeActivity activity;

    DeleteScheduleCallback2(WebBridgeActivity webbridgeactivity) {
        activity = webbridgeactivity;
    }
    @Override
    public void onFailure(String s, String s1) {
        Logger.INSTANCE.debug("deleteSchedule onFailure");
    }
    @Override
    public void onSuccess(String s) {
        Logger.INSTANCE.debug("deleteSchedule onSuccess");
    }
}

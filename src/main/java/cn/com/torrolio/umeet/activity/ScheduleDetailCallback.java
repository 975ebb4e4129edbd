/*
 * Decides what to do with a meeting link once its schedule detail arrives. If the detail has
 * network settings and a host, and the signed-in user is that host, the scheduled meeting is
 * started. In every other case, including a failed request or an exception, the link is joined.
 * The intent's data is cleared afterwards on every path.
 */
package cn.com.torrolio.umeet.activity;

import android.content.Intent;

import com.library.base.bean.ScheduleDetail;
import com.library.base.mvpDemo.model.ResultListener;
import com.library.base.utils.Logger;

class ScheduleDetailCallback implements ResultListener<ScheduleDetail> {
    final WebBridgeActivity activity;
    final Intent intent;

    ScheduleDetailCallback(WebBridgeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onSuccess(ScheduleDetail detail) {
        try {
            if (detail.getNetworkSettings() != null && detail.getHost() != null) {
                // activity.userBean and its id must be set; if either is null this throws, and the
                // catch turns it into a join.
                if (activity.userBean.getId().equals(detail.getHost().getId())) {
                    activity.startScheduledMeeting(detail);
                } else {
                    activity.joinMeetingFromLink(intent.getData());
                }
            } else {
                activity.joinMeetingFromLink(intent.getData());
            }
        } catch (Exception e) {
            Logger.INSTANCE.error(e.getMessage());
            activity.joinMeetingFromLink(intent.getData());
        }
        // Clearing the data means a later check of this intent finds no link to act on.
        intent.setData(null);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.joinMeetingFromLink(intent.getData());
        intent.setData(null);
    }
}

/*
 * Receives events from the web page's meeting bridge and applies them to WebBridgeActivity. It
 * opens the drawer, closes the web view, goes to login, reloads, and records the meeting number
 * and schedule id of a meeting that is about to start or be joined. The shared finishing flag lets
 * only the first of the two exit events run.
 */
package cn.com.torrolio.umeet.activity;

import com.library.base.AppManager;
import com.library.base.bean.JoinMeetingParams;
import com.library.base.bean.StartMeetingParams;
import cn.com.torrolio.umeet.webbridge.MeetingBridge.MeetingEventListener;
import cn.com.torrolio.umeet.navigation.ActivityNavigator;

class WebMeetingListener implements MeetingEventListener {
    final WebBridgeActivity activity;

    WebMeetingListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowSideBar() {
        activity.setDrawerOpenOnUiThread(true);
    }

    @Override
    public void onCloseWebView() {
        // Checking and then setting finishing stops a repeated close or login event from finishing
        // activities twice.
        if (!activity.finishing) {
            activity.finishing = true;
            AppManager.finishAllExcept(activity);
            activity.finish();
        }
    }

    @Override
    public void onStartMeetingReady(StartMeetingParams params) {
        // Old ids are cleared before the new ones are stored, the same way for start and for join.
        activity.clearMeetingIds();
        activity.meetingNumber = params.getMeetingNumber();
        activity.meetingId = params.getScheduleId();
    }

    @Override
    public void onLoginPageRequested() {
        if (!activity.finishing) {
            activity.finishing = true;
            AppManager.finishAllAndClear(activity);
            ActivityNavigator.INSTANCE.openLogin(activity.getContext(), null);
            activity.finish();
        }
    }

    @Override
    public void onReloadRequested() {
        activity.reload();
    }

    @Override
    public void onJoinMeetingReady(JoinMeetingParams params) {
        activity.clearMeetingIds();
        activity.meetingNumber = params.getMeetingNumber();
        activity.meetingId = params.getScheduleId();
    }
}

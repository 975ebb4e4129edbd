// Stand-in for the meeting engine's conference activity (com.belrozo.videobox.ConfActivity), base of the in-meeting screen.
// While alive it is ConfMgr's confActivity, so leaving the meeting finishes it. Plain state: the permission
// acknowledgement and the last URL action handed to it.
package com.belrozo.videobox;

import android.content.Context;
import android.os.Bundle;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUserProfile;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingOptions;
import us.zoom.sdk.ZoomSDK;

public class ConfActivity extends ZMActivity {
    public boolean permissionAcknowledged;
    public String urlAction;
    public String urlActionScreenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfMgr.getInstance().confActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (ConfMgr.getInstance().confActivity == this) {
            ConfMgr.getInstance().confActivity = null;
        }
        super.onDestroy();
    }

    public void acknowledgePermission() {
        permissionAcknowledged = true;
    }

    public void handleUrlAction(String urlAction, String screenName) {
        this.urlAction = urlAction;
        this.urlActionScreenName = screenName;
    }

    /** Joins the meeting by number (or by id when the number is 0) under the signed-in user's name. */
    public static boolean rejoinMeeting(Context context, long meetingNumber, String meetingId) {
        return joinAsProfileUser(context, meetingNumber != 0 ? String.valueOf(meetingNumber) : meetingId) == 0;
    }

    static int joinAsProfileUser(Context context, String meetingNo) {
        PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNo;
        params.displayName = profile == null ? "" : profile.userName;
        return ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(context, params, new MeetingOptions());
    }
}

// Stand-in for the meeting SDK's customisable in-meeting activity (us.zoom.sdk.MeetingActivity).
// It shows the subclass's layout; a view with the id name "btnLeaveZoomMeeting" in it is the leave button,
// which calls If(). leaveMeeting() leaves the meeting and closes the screen.
package us.zoom.sdk;

import android.os.Bundle;
import android.view.View;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;

public class MeetingActivity extends ConfActivityNormal {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        int leaveId = getResources().getIdentifier("btnLeaveZoomMeeting", "id", getPackageName());
        View leave = leaveId == 0 ? null : findViewById(leaveId);
        if (leave != null) {
            leave.setOnClickListener(v -> If());
        }
    }

    protected int getLayout() {
        return 0;
    }

    /** The leave button's action (obfuscated name kept as the app overrides it). */
    public void If() {
        leaveMeeting();
    }

    public void leaveMeeting() {
        ConfMgr.getInstance().leaveConf();
        finish();
    }
}

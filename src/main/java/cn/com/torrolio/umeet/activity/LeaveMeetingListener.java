/*
 * Handles the positive button of a leave dialog for the given meeting user; other buttons, or a
 * null user, do nothing. For a non-host it calls ec's US().ia with true. For a host it first calls
 * IPCHelper with the LOG_MEETING ordinal and 45. It then stops presenting to a room when
 * ConfLocalHelper reports a direct-share client, and otherwise leaves the call with notification
 * through the activity.
 */
package cn.com.torrolio.umeet.activity;

import android.content.DialogInterface;

import com.belrozo.videobox.common.LeaveConfAction;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.util.ConfLocalHelper;
import com.belrozo.videobox.util.IPCHelper;

import us.zoom.sdk.ec;

class LeaveMeetingListener implements DialogInterface.OnClickListener {

    final ZoomMeetingActivity activity;
    final CmmUser user;

    LeaveMeetingListener(ZoomMeetingActivity zoomMeetingActivity, CmmUser user) {
        activity = zoomMeetingActivity;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && user != null) {
            if (!user.isHost()) {
                ec.getInstance().US().ia(true);
            } else {
                IPCHelper.getInstance().notifyLeaveAndPerformAction(LeaveConfAction.LOG_MEETING.ordinal(),
                        45);
                if (ConfLocalHelper.isDirectShareClient()) {
                    PTAppDelegation.getInstance().stopPresentToRoom(true);
                } else {
                    ConfLocalHelper.leaveCallWithNotify(activity);
                }
            }
        }
    }
}

/*
 * Handles the end-meeting confirmation from LeaveMenuDialog. On the positive button it reports
 * leave reason 1, ends the call through the hosting activity, closes the menu and posts
 * MEETING_STATUS_END on the default EventBus.
 */
package cn.com.torrolio.umeet.leave;

import android.content.DialogInterface;

import com.library.base.bean.MeetingEndStatus;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.ConfLocalHelper;

class EndConfirmListener implements DialogInterface.OnClickListener {
    final LeaveMenuDialog leaveMenuDialog;

	EndConfirmListener(LeaveMenuDialog leavemenudialog) {
        leaveMenuDialog = leavemenudialog;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            ConfActivity confactivity = (ConfActivity)leaveMenuDialog.getActivity();
            // If the dialog is detached, getActivity returns null and nothing happens, so no end
            // status is posted.
            if(confactivity != null) {
            	ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(1), true);
                ConfLocalHelper.endCall(confactivity);
                leaveMenuDialog.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(MeetingEndStatus.MEETING_STATUS_END);
            }
        }
    }
}

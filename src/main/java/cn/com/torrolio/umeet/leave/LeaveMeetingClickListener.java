/*
 * Click handler for the leave-meeting panel. It reports a leave reason, leaves the call, then
 * posts MEETING_STATUS_LEAVE so subscribers can tell leaving apart from ending. Unlike the end
 * path, it does not dismiss the dialog here.
 */
package cn.com.torrolio.umeet.leave;

import android.view.View;

import com.library.base.bean.MeetingEndStatus;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.ConfLocalHelper;

class LeaveMeetingClickListener implements View.OnClickListener {
    final LeaveMenuDialog leaveMenuDialog;

    LeaveMeetingClickListener(LeaveMenuDialog leavemenudialog) {
        leaveMenuDialog = leavemenudialog;
    }

	@Override
    public void onClick(View view) {
        ConfActivity confactivity = (ConfActivity)leaveMenuDialog.getActivity();
        if(confactivity != null )
        {
        	// Status 8 or 9 gives reason 8; any other status gives reason 1.
        	if(ConfMgr.getInstance().getConfStatus() == 8 || ConfMgr.getInstance().getConfStatus() == 9)
              ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(8), true);
            else
              ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(1), true);
            ConfLocalHelper.leaveCall(confactivity);
            org.greenrobot.eventbus.EventBus.getDefault().post(MeetingEndStatus.MEETING_STATUS_LEAVE);
        }
    }
}

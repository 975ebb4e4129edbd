/*
 * Click handler for the leave-with-call panel. It reports leave reason 8 when the conference
 * status is 8 or 9 and reason 1 otherwise, then sends conference command 52 instead of leaving
 * directly.
 */
package cn.com.torrolio.umeet.leave;

import android.view.View;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;

class LeaveWithCallClickListener implements View.OnClickListener {
    final LeaveMenuDialog leaveMenuDialog;

	LeaveWithCallClickListener(LeaveMenuDialog leavemenudialog) {
        leaveMenuDialog = leavemenudialog;
    }

	@Override
    public void onClick(View view) {
        ConfActivity confactivity = (ConfActivity)leaveMenuDialog.getActivity();
        // A detached dialog yields a null activity and the click does nothing; no EventBus status
        // is posted on this path.
        if(confactivity != null ) {
        	if(ConfMgr.getInstance().getConfStatus() == 8 || ConfMgr.getInstance().getConfStatus() == 9)
              ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(8), true);
            else
              ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(1), true);
        	ConfMgr.getInstance().handleConfCmd(52);
        }
    }
}

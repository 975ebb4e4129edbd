/*
 * Click handler for the end-meeting panel that defers to LeaveMenuDialog.confirmEndMeeting, which
 * asks again before anything ends.
 */
package cn.com.torrolio.umeet.leave;

import android.view.View;

class EndMeetingClickListener implements View.OnClickListener {
    final LeaveMenuDialog leaveMenuDialog;

    EndMeetingClickListener(LeaveMenuDialog leavemenudialog) {
        leaveMenuDialog = leavemenudialog;
    }

	@Override
    public void onClick(View view) {
        leaveMenuDialog.confirmEndMeeting();
    }
}

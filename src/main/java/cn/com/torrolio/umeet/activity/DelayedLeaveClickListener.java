/*
 * Pressing a dialog's positive button schedules a DelayedLeaveTask on a new Handler to run 800 ms
 * later, and that task leaves the meeting through the stored activity; other buttons are ignored.
 */
package cn.com.torrolio.umeet.activity;

import android.content.DialogInterface;
import android.os.Handler;

class DelayedLeaveClickListener implements DialogInterface.OnClickListener {

    final ZoomMeetingActivity activity;

    DelayedLeaveClickListener(ZoomMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new Handler().postDelayed(new DelayedLeaveTask(this), 800);
        }
    }

}

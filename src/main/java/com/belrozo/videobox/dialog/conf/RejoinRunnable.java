/*
 * Delayed task that polls every 100 ms until the current call has ended. It then rejoins by
 * meeting number or ID and, on success, records the number with MeetingOptionsTracker.
 */
package com.belrozo.videobox.dialog.conf;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.meetingoptions.MeetingOptionsTracker;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.app.ZMActivity;

class RejoinRunnable implements Runnable {

  final RejoinMeetingDialog dialog;
  final ZMActivity activity;
  final long meetingNumber;
  final String meetingId;

  RejoinRunnable(RejoinMeetingDialog dialog, ZMActivity activity, long meetingNumber, String meetingId) {
    this.dialog = dialog;
    this.activity = activity;
    this.meetingNumber = meetingNumber;
    this.meetingId = meetingId;
  }

  @Override
  public void run() {
    // Retry until the previous call has fully ended.
    if (PTApp.getInstance().hasActiveCall()) {
      // There is no retry limit. If the call ends 250 ms after the first post, the checks at 100
      // and 200 ms repost and the one at 300 ms rejoins.
      activity.getWindow().getDecorView().postDelayed(this, 100L);
    } else {
      if (ConfActivity.rejoinMeeting(activity, meetingNumber, meetingId)) {
        MeetingOptionsTracker.trackMeetingByNumber(meetingNumber);
      }
    }
  }
}

/*
 * Yes/No prompt that, on Yes, leaves the current call and rejoins the meeting given to
 * newInstance. The meeting number and ID travel in the fragment arguments. leaveCallAndRejoin
 * reads them, forces the current call to end, and posts a RejoinRunnable on the window's decor
 * view. That runnable waits for the call to end before rejoining.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.resources.main.R;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.widget.BaseDialog;

public class RejoinMeetingDialog extends ZMDialogFragment {

  private static final String MEETING_NUMBER_KEY = "meetingNumber";
  private static final String MEETING_ID_KEY = "meetingId";

  public RejoinMeetingDialog() {
    setCancelable(true);
  }

  final void leaveCallAndRejoin() {
    Bundle args = getArguments();
    if (args == null) {
      return;
    }

    // A missing number reads as 0. With 0 and an empty ID there is nothing to rejoin, so nothing
    // is left or posted; a number alone or an ID alone is enough.
    long meetingNumber = args.getLong(MEETING_NUMBER_KEY, 0);
    String meetingId = args.getString(MEETING_ID_KEY);
    if (meetingNumber == 0 && StringUtil.isEmptyOrNull(meetingId)) {
      return;
    }

    // The call is left before the rejoin is posted so that RejoinRunnable's active-call check can
    // pass.
    PTApp.getInstance().forceSyncLeaveCurrentCall();
    PTApp.getInstance().dispatchIdleMessage();

    final ZMActivity activity = (ZMActivity)getActivity();
    if (activity == null) {
      return;
    }

    RejoinRunnable rejoinRunnable = new RejoinRunnable(this, activity, meetingNumber, meetingId);
    // The first check runs after 100 ms; RejoinRunnable then reposts itself at the same interval.
    activity.getWindow().getDecorView().postDelayed(rejoinRunnable, 100L);
  }

  @NonNull
  public static RejoinMeetingDialog newInstance(long meetingNumber, String meetingId) {
    RejoinMeetingDialog fragment = new RejoinMeetingDialog();
    Bundle args = new Bundle();
    args.putLong(MEETING_NUMBER_KEY, meetingNumber);
    args.putString(MEETING_ID_KEY, meetingId);
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new BaseDialog.Builder(getActivity())
        .setTitle(R.string.zm_alert_switch_start_meeting)
        .setCancelable(true)
        .setNegativeButton(R.string.zm_btn_no, new RejoinCancelListener(this))
        .setPositiveButton(R.string.zm_btn_yes, new RejoinConfirmListener(this)).create();
  }
}

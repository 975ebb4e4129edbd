package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;

/**
 * End button of EndOtherMeetingDialog: the other meeting is ended and this call goes on.
 */
class EndOtherMeetingListener implements DialogInterface.OnClickListener {
  final EndOtherMeetingDialog dialog;

  EndOtherMeetingListener(EndOtherMeetingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Nothing happens once the fragment is detached from its activity.
    ConfActivity activity = (ConfActivity) this.dialog.getActivity();
    if (activity != null) {
      ConfMgr.getInstance().endOtherMeeting();
    }
  }
}

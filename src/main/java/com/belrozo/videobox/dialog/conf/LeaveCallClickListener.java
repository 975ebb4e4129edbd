/*
 * Cancel-button handler for EndOtherMeetingDialog. It reports leave reason 17 to ConfMgr and then
 * leaves the call, the same steps the dialog's onCancel runs.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.ConfLocalHelper;

class LeaveCallClickListener implements DialogInterface.OnClickListener {
  final EndOtherMeetingDialog dialog;

  LeaveCallClickListener(EndOtherMeetingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ConfActivity activity = (ConfActivity) this.dialog.getActivity();
    // Nothing happens if the fragment is no longer attached to an activity.
    if (activity != null) {
      ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(17), true);
      ConfLocalHelper.leaveCall(activity);
    }
  }
}

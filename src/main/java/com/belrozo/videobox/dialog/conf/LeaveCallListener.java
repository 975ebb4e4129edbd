/*
 * Cancel-button handler for WebinarRegisterDialog that leaves the call through ConfLocalHelper
 * with the fragment's host activity, matching what the dialog does when cancelled.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.util.ConfLocalHelper;

class LeaveCallListener implements DialogInterface.OnClickListener {
  final WebinarRegisterDialog dialog;

  LeaveCallListener(WebinarRegisterDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ConfLocalHelper.leaveCall((ConfActivity) this.dialog.getActivity());
  }
}

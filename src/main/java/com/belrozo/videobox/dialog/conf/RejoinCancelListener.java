/*
 * Handler for the rejoin dialog's No button; its click body is empty, so No runs no action of its
 * own.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

class RejoinCancelListener implements DialogInterface.OnClickListener {

  final RejoinMeetingDialog dialog;

  RejoinCancelListener(RejoinMeetingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}

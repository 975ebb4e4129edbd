package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

class RejoinConfirmListener implements DialogInterface.OnClickListener {

  final RejoinMeetingDialog dialog;

  RejoinConfirmListener(RejoinMeetingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog_, int i) {
     // Parameter renamed so dialog refers to the fragment field.
     dialog.leaveCallAndRejoin();
  }
}

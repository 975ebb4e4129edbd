package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

class RejoinConfirmListener implements DialogInterface.OnClickListener {

  final RejoinMeetingDialog dialog;

  RejoinConfirmListener(RejoinMeetingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog_, int which) {
     // The parameter is named dialog_ so that dialog means the fragment field.
     dialog.leaveCallAndRejoin();
  }
}

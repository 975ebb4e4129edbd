/*
 * Register-button handler for WebinarRegisterDialog; it calls openWebinarRegistration, which
 * leaves the call and opens the registration URL.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

class RegisterListener implements DialogInterface.OnClickListener {
  final WebinarRegisterDialog dialog;

  RegisterListener(WebinarRegisterDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.openWebinarRegistration();
  }
}

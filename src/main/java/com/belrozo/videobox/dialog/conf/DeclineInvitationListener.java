/*
 * Click handler for the invitation dialog's Decline button that declines by cancelling the dialog.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

class DeclineInvitationListener implements DialogInterface.OnClickListener {
  final InvitationDialog dialog;

  DeclineInvitationListener(InvitationDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(@NonNull DialogInterface dialog, int which) {
    // Cancelling runs InvitationDialog.onCancel, which declines the stored invitation, so Decline
    // and back press share one path.
    dialog.cancel();
  }
}

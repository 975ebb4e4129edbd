/*
 * Click handler for the invitation dialog's Accept button; it accepts the invitation the dialog
 * restored from its arguments.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

class AcceptInvitationListener implements DialogInterface.OnClickListener {
  final InvitationDialog dialog;

  AcceptInvitationListener(InvitationDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.acceptInvitation(this.dialog.invitationItem);
  }
}

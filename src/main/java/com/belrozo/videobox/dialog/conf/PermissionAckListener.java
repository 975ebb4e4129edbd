/*
 * Handler for the permission dialog's Got it button; it runs onPermissionAcknowledged, the same
 * step the dialog takes when cancelled.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

class PermissionAckListener implements DialogInterface.OnClickListener {
  final PermissionDialog dialog;

  PermissionAckListener(PermissionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.onPermissionAcknowledged();
  }
}

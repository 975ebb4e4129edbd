/*
 * Cancel-button handler for ConfUrlActionDialog with an empty click body, so it runs no action of
 * its own.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

class UrlActionCancelListener implements DialogInterface.OnClickListener {

  final ConfUrlActionDialog dialog;

  UrlActionCancelListener(ConfUrlActionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}

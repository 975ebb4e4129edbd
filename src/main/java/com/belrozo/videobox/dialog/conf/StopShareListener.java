/*
 * Cancel-button handler for ShareUrlDialog; it stops the share through ZMConfComponentMgr, the
 * same call the dialog makes when cancelled.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;

class StopShareListener implements DialogInterface.OnClickListener {
  final ShareUrlDialog dialog;

  StopShareListener(ShareUrlDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ZMConfComponentMgr.getInstance().stopShare();
  }
}

/*
 * Confirm handler holding a URL action and a screen name, which it passes to the host
 * ConfActivity's handleUrlAction when clicked.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;

import com.belrozo.videobox.ConfActivity;

class UrlActionListener implements DialogInterface.OnClickListener {

  final ConfUrlActionDialog dialog;
  final String urlAction;
  final String screenName;

  UrlActionListener(ConfUrlActionDialog dialog, String urlAction, String screenName) {
    this.dialog = dialog;
    this.urlAction = urlAction;
    this.screenName = screenName;
  }

  @Override
  public void onClick(DialogInterface dialog_, int which) {
    // Here dialog is the fragment field, since the parameter is dialog_; with no attached activity
    // the click does nothing.
    ConfActivity activity = (ConfActivity)dialog.getActivity();
    if(activity != null) {
      activity.handleUrlAction(urlAction, screenName);
    }
  }
}

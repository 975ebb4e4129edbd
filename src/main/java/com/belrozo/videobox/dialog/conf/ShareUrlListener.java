/*
 * Share-button handler that turns the typed text into a URL and starts a shared web view with it.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.DialogInterface;
import android.widget.EditText;

import app.resources.main.R;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.dialog.MessageDialogHelper;

class ShareUrlListener implements DialogInterface.OnClickListener {
  final ShareUrlDialog dialog;
  final EditText urlEditText;

  ShareUrlListener(ShareUrlDialog dialog, EditText editText) {
    this.dialog = dialog;
    this.urlEditText = editText;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Trimmed first, so input made only of spaces counts as empty.
    String url = this.urlEditText.getText().toString().trim();
    ConfActivityNormal activity = (ConfActivityNormal) this.dialog.getActivity();
    if ("".equals(url.trim())) {
      // Empty input shows an invalid-URL message when an activity is attached, and shares nothing
      // either way.
      if (activity != null) {
        MessageDialogHelper.showMessage(activity, activity.getSupportFragmentManager(), R.string.zm_alert_invlid_url, true);
      }
      return;
    } else if (!(url.startsWith("http://") || url.startsWith("https://"))) {
      url = "http://" + url;
    }
    ZMConfComponentMgr.getInstance().startShareWebview(url);
  }
}

/*
 * Asks the user to confirm a URL action during a meeting. showDialog packs the action and screen
 * name into the fragment's arguments. onCreateDialog reads them back when the dialog is built, so
 * they are also available when the fragment is recreated.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.resources.main.R;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.BaseDialog;

/**
 * Confirms a URL action in the meeting. Yes hands it to the conference activity; No drops it.
 */
public class ConfUrlActionDialog extends ZMDialogFragment {
  private static final String ARG_URL_ACTION = "urlAction";
  private static final String ARG_SCREEN_NAME = "screenName";

  public ConfUrlActionDialog() {
    // The dialog can be dismissed by back or an outside touch without pressing either button.
    setCancelable(true);
  }

  public static void showDialog(FragmentManager fragmentManager, String urlAction, String screenName) {
    Bundle args = new Bundle();
    args.putString(ARG_URL_ACTION, urlAction);
    args.putString(ARG_SCREEN_NAME, screenName);
    ConfUrlActionDialog dialog = new ConfUrlActionDialog();
    dialog.setArguments(args);
    // The class name is used as the tag, so the fragment manager can find this dialog again.
    dialog.show(fragmentManager, ConfUrlActionDialog.class.getName());
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args == null) {
      // No arguments means the fragment was not created through showDialog, so no confirmation is
      // built.
      return createEmptyDialog();
    }
    return new BaseDialog.Builder(getActivity())
        .setMessage(R.string.zm_msg_conf_url_action_confirm)
        .setNegativeButton(R.string.zm_btn_no, new UrlActionCancelListener(this))
        .setPositiveButton(R.string.zm_btn_yes,
            new UrlActionListener(this, args.getString(ARG_URL_ACTION), args.getString(ARG_SCREEN_NAME)))
        .create();
  }
}

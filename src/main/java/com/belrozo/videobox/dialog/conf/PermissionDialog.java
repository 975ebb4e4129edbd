/*
 * Permission notice whose single button and any cancel both end in
 * ConfActivity.acknowledgePermission, so the activity learns of the acknowledgement either way.
 * Outside taps are turned off. showDialog tags it with its class name.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.resources.main.R;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.BaseDialog;

public class PermissionDialog extends ZMDialogFragment {

  final void onPermissionAcknowledged() {
    ConfActivity activity = (ConfActivity) getActivity();
    // Skipped when the fragment has no attached activity.
    if (activity != null) {
      activity.acknowledgePermission();
    }
  }

  public static void showDialog(FragmentManager fragmentManager) {
    PermissionDialog dialog = new PermissionDialog();
    dialog.show(fragmentManager, PermissionDialog.class.getName());
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    onPermissionAcknowledged();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new BaseDialog.Builder(getActivity())
            .setCancelable(true)
            .setTitle(R.string.zm_title_permission_prompt)
            .setMessage(R.string.zm_msg_meeting_permission)
            .setPositiveButton(R.string.zm_btn_got_it, new PermissionAckListener(this)).create();
    // An outside tap would otherwise cancel it; back press still cancels, and so still
    // acknowledges.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}

/*
 * Alert dialog with an end-other-meeting button and a Cancel button. The positive button is
 * handled by EndOtherMeetingListener. Cancel, handled by LeaveCallClickListener, and any cancel of
 * the dialog both report leave reason 17 to ConfMgr and then leave the call through
 * ConfLocalHelper. showDialog adds it with an empty argument bundle, tagged by its class name.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.resources.main.R;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.ConfLocalHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.BaseDialog;

public class EndOtherMeetingDialog extends ZMDialogFragment {
  public EndOtherMeetingDialog() {
    setCancelable(true);
  }

  public static void showDialog(FragmentManager fragmentManager) {
    Bundle args = new Bundle();
    EndOtherMeetingDialog dialog = new EndOtherMeetingDialog();
    dialog.setArguments(args);
    dialog.show(fragmentManager, EndOtherMeetingDialog.class.getName());
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    ConfActivity activity = (ConfActivity)getActivity();
    // Without an attached ConfActivity nothing is reported and the call is not left.
    if (activity != null) {
      // Same reason code and order as LeaveCallClickListener, so back press and Cancel end the
      // call the same way.
      ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(17), true);
      ConfLocalHelper.leaveCall(activity);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new BaseDialog.Builder(getActivity())
        .setTitle(R.string.zm_alert_meeting_alert)
        .setMessage(R.string.zm_msg_conffail_single_meeting_restricted_confirm)
        .setPositiveButton(R.string.zm_btn_end_other_meeting , new EndOtherMeetingListener(this))
        .setNegativeButton(R.string.zm_btn_cancel, new LeaveCallClickListener(this))
        .create();
  }
}

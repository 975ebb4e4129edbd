/*
 * Shows an incoming call invitation during a conference and turns the user's choice into an accept
 * or a decline. showInvitation serializes the InvitationItem into the fragment arguments.
 * onCreateDialog reads it back into invitationItem, which the Accept listener, onCancel and
 * dismissForMeeting read. Accept calls IntegrationActivity.acceptInvitation and then leaves the
 * current call; Decline cancels the dialog, and onCancel declines. showInvitation tags the
 * fragment with its class name, the tag dismissForMeeting looks up.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.resources.main.R;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.util.ConfLocalHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.BaseDialog;

public class InvitationDialog extends ZMDialogFragment {
  private static final String ARG_INVITATION = "invitation";
  /**
   * Null until onCreateDialog restores it from the arguments, and null if that argument is
   * missing; onCancel and dismissForMeeting check for null before use.
   */
  @Nullable
  PTAppProtos.InvitationItem invitationItem;

  public InvitationDialog() {
    setCancelable(true);
  }

  /**
   * Hands the invitation to IntegrationActivity with the application context, then leaves the
   * current call; with no attached activity neither step happens.
   */
  final void acceptInvitation(PTAppProtos.InvitationItem item) {
    ConfActivity activity = (ConfActivity) getActivity();
    if (activity != null) {
      IntegrationActivity.acceptInvitation(activity.getApplicationContext(), item);
      ConfLocalHelper.leaveCall(activity);
    }
  }

  private void declineInvitation(PTAppProtos.InvitationItem item) {
    ConfActivity activity = (ConfActivity) getActivity();
    if (activity != null) {
      IntegrationActivity.declineInvitation(activity.getApplicationContext(), item);
    }
  }

  /**
   * Closes the shown invitation only when it is for meetingNo. For example, an invitation for
   * meeting 123 stays open when 456 is passed, and an item not yet restored also leaves it open.
   */
  public static void dismissForMeeting(@NonNull ConfActivity activity, long meetingNo) {
    FragmentManager fm = activity.getSupportFragmentManager();
    if (fm != null) {
      InvitationDialog dialog = (InvitationDialog) fm.findFragmentByTag(InvitationDialog.class.getName());
      if (dialog != null) {
        PTAppProtos.InvitationItem invitationItem = dialog.invitationItem;
        if (invitationItem != null && invitationItem.getMeetingNumber() == meetingNo) {
          dialog.dismiss();
        }
      }
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Reached by back press and by the Decline button, which cancels the dialog.
    super.onCancel(dialog);
    PTAppProtos.InvitationItem invitationItem = this.invitationItem;
    if (invitationItem != null) {
      declineInvitation(invitationItem);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args == null) {
      return createEmptyDialog();
    }
    // Kept in the field so the listeners and onCancel can reach the invitation after creation.
    this.invitationItem = (PTAppProtos.InvitationItem) args.getSerializable(ARG_INVITATION);
    PTAppProtos.InvitationItem invitationItem = this.invitationItem;
    if (invitationItem == null) {
      return new BaseDialog.Builder(getActivity()).create();
    }
    String message;
    // Either group field empty gives the one-to-one message; only with both ID and name present is
    // the group text used, filled with the group name and member count.
    if (TextUtils.isEmpty(invitationItem.getGroupID()) || TextUtils.isEmpty(this.invitationItem.getGroupName())) {
      message = getResources().getString(R.string.zm_msg_calling_new_11_54639);
    } else {
      message = getResources().getString(R.string.zm_msg_calling_new_group_54639, this.invitationItem.getGroupName(), this.invitationItem.getGroupmembercount());
    }
    return new BaseDialog.Builder(getActivity())
        .setTitle(this.invitationItem.getFromUserScreenName())
        .setMessage(message)
        .setNegativeButton(R.string.zm_btn_decline, new DeclineInvitationListener(this))
        .setPositiveButton(R.string.zm_btn_accept, new AcceptInvitationListener(this)).create();
  }

  public static void showInvitation(@NonNull ConfActivity activity, @NonNull PTAppProtos.InvitationItem invitationItem) {
    Bundle args = new Bundle();
    args.putSerializable(ARG_INVITATION, invitationItem);
    InvitationDialog dialog = new InvitationDialog();
    dialog.setArguments(args);
    dialog.show(activity.getSupportFragmentManager(), InvitationDialog.class.getName());
  }
}

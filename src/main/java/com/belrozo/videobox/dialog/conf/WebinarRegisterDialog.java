/*
 * Registration prompt whose title text depends on CmmConfContext.isWebinar. Register leaves the
 * call and then opens the meeting item's webinar registration URL. Cancel and any cancel of the
 * dialog just leave the call, and outside taps are ignored.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.resources.main.R;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.ConfLocalHelper;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.BaseDialog;

public class WebinarRegisterDialog extends ZMDialogFragment {
  final void openWebinarRegistration() {
    // The call is left before the URL is looked up, so it is left even when no page gets opened.
    ConfLocalHelper.leaveCall((ConfActivity) getActivity());
    ConfActivityNormal activity = (ConfActivityNormal) getActivity();
    // Each link in the chain may be missing: no activity, context, meeting item or URL means no
    // page opens.
    if (activity != null) {
      CmmConfContext context = ConfMgr.getInstance().getConfContext();
      if (context != null) {
        MeetingInfoProtos.MeetingInfoProto item = context.getMeetingItem();
        if (item != null) {
          String webinarRegisterUrl = item.getWebinarRegUrl();
          if (!StringUtil.isEmptyOrNull(webinarRegisterUrl)) {
            UIUtil.openURL(activity, webinarRegisterUrl);
          }
        }
      }
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    ConfLocalHelper.leaveCall((ConfActivity) getActivity());
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    int messageResId;
    CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
    boolean isWebinar = true;
    // A missing conference context counts as not a webinar, so the meeting text is used.
    if (confContext == null || !confContext.isWebinar()) {
      isWebinar = false;
    }
    if (isWebinar) {
      messageResId = R.string.zm_msg_webinar_need_register;
    } else {
      messageResId = R.string.zm_msg_meeting_need_register;
    }
    Dialog dialog = new BaseDialog.Builder(getActivity())
        .setTitle(messageResId)
        .setPositiveButton(R.string.zm_btn_register, new RegisterListener(this))
        .setNegativeButton(R.string.zm_btn_cancel, new LeaveCallListener(this)).create();
    // Only the two buttons or a back press close it, and each of those leaves the call.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}

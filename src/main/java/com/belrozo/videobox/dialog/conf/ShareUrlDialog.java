/*
 * Prompt for a web page URL to share in the conference. onCreateDialog inflates an input field and
 * hands it to ShareUrlListener, which reads it when Share is pressed. Cancel, through
 * StopShareListener, and any cancel of the dialog both call ZMConfComponentMgr.stopShare.
 * showDialog tags it by class name.
 */
package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.resources.main.R;

import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.BaseDialog;

public class ShareUrlDialog extends ZMDialogFragment {
  public ShareUrlDialog() {
    setCancelable(true);
  }

  public static void showDialog(FragmentManager fragmentManager) {
    Bundle args = new Bundle();
    ShareUrlDialog dialog = new ShareUrlDialog();
    dialog.setArguments(args);
    dialog.show(fragmentManager, ShareUrlDialog.class.getName());
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    ZMConfComponentMgr.getInstance().stopShare();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.zm_inputurl, null, false);
    // ShareUrlListener keeps this same EditText, so the text is read at click time, not at
    // creation.
    EditText urlEditText = view.findViewById(R.id.inputurl);
    BaseDialog.Builder builder = new BaseDialog.Builder(getActivity()).setTitle(R.string.zm_btn_share_url).setView(view).setPositiveButton(R.string.zm_btn_share, new ShareUrlListener(this, urlEditText)).setNegativeButton(R.string.zm_btn_cancel, new StopShareListener(this));
    Dialog dialog = builder.create();
    // Outside taps are ignored; a back press still cancels and stops the share.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }
}

// Stand-in (small working replacement) for the meeting SDK's com.belrozo.videobox.dialog.MessageDialogHelper: a message with an OK button.
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

public class MessageDialogHelper {
    public static void showMessage(Activity activity, FragmentManager fragmentManager, int messageId, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

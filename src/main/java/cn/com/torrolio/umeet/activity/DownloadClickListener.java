/*
 * Handles the update dialog's buttons. On the positive button it shows a confirm dialog with the
 * given title and starts downloading the new APK from the version info's URL. Any other button
 * does nothing.
 */
package cn.com.torrolio.umeet.activity;

import android.content.DialogInterface;

import com.library.base.bean.VersionInfo;
import com.library.base.dialog.DialogUtils;
import com.library.base.utils.ApkUpdater;

import me.jessyan.autosize.R;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final WebBridgeActivity activity;
    final String title;
    final VersionInfo data;

    DownloadClickListener(WebBridgeActivity activity, String title, VersionInfo data) {
        this.activity = activity;
        this.title = title;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The confirm dialog is kept in the activity's updateDialog, so later taps show the
            // same dialog again instead of creating a new one.
            if (activity.updateDialog == null) {
                activity.updateDialog = DialogUtils.showConfirm(activity.getContext(), title, new NoOpClickListener(this));
            } else {
                activity.updateDialog.show();
            }
            // The downloaded file is named after the app_name string resource plus .apk.
            new ApkUpdater(activity.getContext(), data.getUrl(), activity.getContext().getString(R.string.app_name) + ".apk");
        }
    }
}

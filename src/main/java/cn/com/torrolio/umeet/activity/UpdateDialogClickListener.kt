/*
 * Handles the answer to the update prompt. On the positive button it shows a confirm dialog with
 * the given message, creating it once and then reusing the instance stored on the activity. It
 * then starts an APK download from the version's URL, saved under the app name plus ".apk". Any
 * other button does nothing.
 */
package cn.com.torrolio.umeet.activity

import android.content.DialogInterface
import com.library.base.bean.VersionInfo
import com.library.base.dialog.DialogUtils
import com.library.base.utils.ApkUpdater
import me.jessyan.autosize.R

class UpdateDialogClickListener(private val activity: IndexActivity, private val dialogMessage: String, private val versionInfo: VersionInfo) :
    DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (activity.updateDialog == null) {
                activity.updateDialog = DialogUtils.showConfirm(
                    activity.context, dialogMessage,
                    IndexNoOpClickListener
                )
            } else {
                activity.updateDialog!!.show()
            }
            ApkUpdater(
                activity.context,
                versionInfo.url,
                activity.context.getString(R.string.app_name) + ".apk"
            )
        }
    }

}

/*
 * Confirming the dialog writes false to the privacy-policy preference, and cancelling changes
 * nothing.
 */
package cn.com.torrolio.umeet.activity

import com.library.base.dialog.BaseDialog
import com.library.base.utils.PrefsManager

class ConfirmDialogListener : BaseDialog.ButnCallBack {
    override fun onConfirm(returnData: Any) {
        PrefsManager.getInstance().setPrivacyPolicy(false)
    }

    override fun cancel(returnData: Any) {

    }
}

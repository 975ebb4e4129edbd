/*
 * Enables the password-change confirm button only while the text checker reports its content
 * complete, and disables it otherwise.
 */
package cn.com.torrolio.umeet.activity

import android.widget.Button
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.TextCheckStatusUtil

class ChangePwdButtonListener(private val activity: ChangePwdActivity) :
    TextCheckStatusUtil.OnCompleteListener {
    override fun onContentChecked(isComplete: Boolean) {
        val btnConfirm: Button = activity.findViewById(R.id.btn_confirm)
        btnConfirm.isEnabled = isComplete
    }

}

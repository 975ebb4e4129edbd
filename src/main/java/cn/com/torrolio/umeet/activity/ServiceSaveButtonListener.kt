/*
 * Links the save button to the text check: each result enables it when isOk is true and disables
 * it otherwise.
 */
package cn.com.torrolio.umeet.activity

import android.widget.Button
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.TextCheckStatusUtil

class ServiceSaveButtonListener(private val activity: ServiceSettingActivity) : TextCheckStatusUtil.OnCompleteListener {
    override fun onContentChecked(isOk: Boolean) {
        val btnSave = activity.findCachedViewById(R.id.bt_save) as Button
        btnSave.isEnabled = isOk
    }
}

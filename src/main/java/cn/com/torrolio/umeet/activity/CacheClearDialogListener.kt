/*
 * When the user confirms the clear-cache dialog, wipes all cached data, shows a success toast and
 * flags the activity so MeetingSettingFinishListener sets RESULT_OK.
 */
package cn.com.torrolio.umeet.activity

import android.content.DialogInterface
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.CacheUtil

class CacheClearDialogListener(private val activity: MeetingSettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other button leaves both the cache and the flag untouched.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CacheUtil.clearAllCache(activity.context)
            activity.showToast(activity.context.getString(R.string.cache_cleared_successfully))
            activity.setClearCache(true)
        }
    }
}

package cn.com.torrolio.umeet.activity

import android.widget.ImageView
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.AppUtils

/**
 * Applies the stored audio state once permission is granted, otherwise turns audio off.
 */
class PreviewAudioSwitchListener(private val activity: PreviewMeetingActivity) : AppUtils.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            // The cb_switch_audio tag must already hold a Boolean, or this cast throws.
            activity.setAudioEnabled((activity.findCachedViewById(R.id.cb_switch_audio) as ImageView).tag as Boolean)
        } else {
            (activity.findCachedViewById(R.id.cb_switch_audio) as ImageView).tag = false
            activity.setAudioEnabled(false)
        }
    }
}

package cn.com.torrolio.umeet.activity

import android.widget.ImageView
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.AppUtils

/**
 * Applies the stored video state once permission is granted, otherwise turns video off.
 */
class PreviewVideoSwitchListener(private val activity: PreviewMeetingActivity) : AppUtils.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            // The cb_switch_video tag must already hold a Boolean, or this cast throws.
            activity.setVideoEnabled((activity.findCachedViewById(R.id.cb_switch_video) as ImageView).tag as Boolean)
        } else {
            (activity.findCachedViewById(R.id.cb_switch_video) as ImageView).tag = false
            activity.setVideoEnabled(false)
        }
    }
}

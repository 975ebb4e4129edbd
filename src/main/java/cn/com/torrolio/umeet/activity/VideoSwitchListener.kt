/*
 * Handles the video permission result: when granted, it applies the on/off value stored in the
 * video switch's view tag, and when denied, it resets that tag to false and turns video off.
 */
package cn.com.torrolio.umeet.activity

import android.widget.ImageView
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.AppUtils

class VideoSwitchListener(private val activity: AddMeetingActivity) :
    AppUtils.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            val video = activity.findViewById<ImageView>(R.id.cb_switch_video).tag as Boolean
            activity.setVideoEnabled(video)
        } else {
            activity.findViewById<ImageView>(R.id.cb_switch_video).tag = false
            activity.setVideoEnabled(false)
        }
    }

}

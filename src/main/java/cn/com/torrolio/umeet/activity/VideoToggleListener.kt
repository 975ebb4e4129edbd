/*
 * Handles the video permission result: when granted, it flips the Boolean kept in the video
 * switch's view tag and applies the new value, and a denial changes nothing.
 */
package cn.com.torrolio.umeet.activity

import android.widget.ImageView
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.AppUtils

class VideoToggleListener(private val activity: AddMeetingActivity) :
    AppUtils.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            val video: Boolean = activity.findViewById<ImageView>(R.id.cb_switch_video).tag as Boolean
            // The tag holds the switch state, so a stored false becomes true before it is read
            // back and applied.
            activity.findViewById<ImageView>(R.id.cb_switch_video).tag = !video
            val isVideo: Boolean = activity.findViewById<ImageView>(R.id.cb_switch_video).tag as Boolean
            activity.setVideoEnabled(isVideo)
        }
    }

}

/*
 * After a permission check, a grant flips the Boolean held in the video switch's tag and applies
 * the new value. A denial changes nothing here, unlike PreviewVideoSwitchListener.
 */
package cn.com.torrolio.umeet.activity

import android.widget.ImageView
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.AppUtils

class PreviewVideoToggleListener(private val activity: PreviewMeetingActivity) : AppUtils.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            (activity.findCachedViewById(R.id.cb_switch_video) as ImageView).tag =
                    !((activity.findCachedViewById(R.id.cb_switch_video) as ImageView).tag as Boolean)
            // The tag is the stored on/off state, so a tag of false becomes true and video is then
            // enabled.
            activity.setVideoEnabled((activity.findCachedViewById(R.id.cb_switch_video) as ImageView).tag as Boolean)
        }
    }
}

/*
 * Handles the audio permission result: when granted, it applies the on/off value stored in the
 * audio switch's view tag, and when denied, it resets that tag to false and turns audio off.
 */
package cn.com.torrolio.umeet.activity

import android.widget.ImageView
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.AppUtils

class AudioSwitchListener(private val activity: AddMeetingActivity) :
    AppUtils.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            val audio = activity.findViewById<ImageView>(R.id.cb_switch_audio).tag as Boolean
            activity.setAudioEnabled(audio)
        } else {
            activity.findViewById<ImageView>(R.id.cb_switch_audio).tag = false
            activity.setAudioEnabled(false)
        }
    }

}

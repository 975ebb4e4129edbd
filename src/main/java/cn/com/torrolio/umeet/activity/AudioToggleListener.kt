/*
 * Handles the audio permission result: when granted, it flips the Boolean kept in the audio
 * switch's view tag and applies the new value, and a denial changes nothing.
 */
package cn.com.torrolio.umeet.activity

import android.widget.ImageView
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.AppUtils

class AudioToggleListener(private val activity: AddMeetingActivity) :
    AppUtils.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            val audio = activity.findViewById<ImageView>(R.id.cb_switch_audio).tag as Boolean
            // The tag holds the switch state, so a stored true becomes false before it is read
            // back and applied.
            activity.findViewById<ImageView>(R.id.cb_switch_audio).tag = !audio
            val isAudio = activity.findViewById<ImageView>(R.id.cb_switch_audio).tag as Boolean
            activity.setAudioEnabled(isAudio)
        }
    }

}

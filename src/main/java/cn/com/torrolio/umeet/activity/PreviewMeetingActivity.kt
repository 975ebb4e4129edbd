/*
 * Holds one MeetingParams from the intent, either start or join params, and edits its audio and
 * video flags in place before passing it to MeetingHelper. Each switch ImageView keeps its wanted
 * state as a Boolean tag seeded from the params. The permission listeners keep, force or flip that
 * tag and then call setAudioEnabled or setVideoEnabled, which write 0 or 1 into the params and
 * swap the icon. The enter button starts when start params exist and joins otherwise, closing the
 * screen on result 0.
 */
package cn.com.torrolio.umeet.activity

import android.Manifest
import android.view.View
import android.widget.ImageView
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.navigation.MeetingHelper
import com.library.base.base.BaseActivity
import com.library.base.bean.JoinMeetingParams
import com.library.base.bean.MeetingAsyncErrorCode
import com.library.base.bean.MeetingParams
import com.library.base.bean.StartMeetingParams
import com.library.base.utils.AppUtils

/**
 * Shown before a meeting the page starts or joins: the microphone and camera can be switched,
 * then the button starts ("startMeetingParams") or joins ("joinMeetingParams") it.
 */
class PreviewMeetingActivity : BaseActivity(), View.OnClickListener {

    /**
     * When both extras are present, the start params win.
     */
    private var startParams: StartMeetingParams? = null
    private var joinParams: JoinMeetingParams? = null
    /**
     * The same object as startParams or joinParams, so the switches change what is later passed to
     * MeetingHelper.
     */
    private lateinit var params: MeetingParams
    private val meetingHelper = MeetingHelper()

    override fun getLayoutId(): Int = R.layout.activity_preview_meeting

    override fun initData() {
        // Precondition: at least one of the two extras is set, or joinParams!! throws.
        startParams = intent.getSerializableExtra("startMeetingParams") as StartMeetingParams?
        joinParams = intent.getSerializableExtra("joinMeetingParams") as JoinMeetingParams?
        params = startParams ?: joinParams!!

        // The tags start as "on" booleans: audioOff 0 gives true, and 1 gives false.
        val audio = findCachedViewById(R.id.cb_switch_audio) as ImageView
        audio.tag = params.getAudioOff() == 0
        audio.setOnClickListener(this)
        val video = findCachedViewById(R.id.cb_switch_video) as ImageView
        video.tag = params.getVideoOff() == 0
        video.setOnClickListener(this)
        findViewById<View>(R.id.btn_enter_meeting).setOnClickListener(this)
        // On grant the switch listeners keep the tag; on denial they force it and the flag off.
        AppUtils.requestPermissions(PreviewAudioSwitchListener(this), this, Manifest.permission.RECORD_AUDIO)
        AppUtils.requestPermissions(PreviewVideoSwitchListener(this), this, Manifest.permission.CAMERA)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each tap asks for the permission again; on denial the toggle listener leaves the
            // state as it was.
            R.id.cb_switch_audio -> AppUtils.requestPermissions(PreviewAudioToggleListener(this), this, Manifest.permission.RECORD_AUDIO)
            R.id.cb_switch_video -> AppUtils.requestPermissions(PreviewVideoToggleListener(this), this, Manifest.permission.CAMERA)
            R.id.btn_enter_meeting -> {
                val start = startParams
                // startParams is copied to a local so the smart cast holds; joinParams is read
                // only when start is null.
                val result = if (start != null) meetingHelper.startMeeting(this, start) else meetingHelper.joinMeeting(this, joinParams!!)
                // 0 means accepted; other codes become an error toast and the screen stays open.
                if (result == 0) {
                    finish()
                } else {
                    showToast(MeetingAsyncErrorCode.getValue(result).getMessage(this))
                }
            }
        }
    }

    fun setAudioEnabled(enabled: Boolean) {
        // The flag is stored inverted: enabled true writes 0.
        params.setAudioOff(if (enabled) 0 else 1)
        (findCachedViewById(R.id.cb_switch_audio) as ImageView)
                .setImageResource(if (enabled) R.mipmap.icon_audio_on else R.mipmap.icon_audio_off)
    }

    fun setVideoEnabled(enabled: Boolean) {
        params.setVideoOff(if (enabled) 0 else 1)
        (findCachedViewById(R.id.cb_switch_video) as ImageView)
                .setImageResource(if (enabled) R.mipmap.icon_video_on else R.mipmap.icon_video_off)
    }

    override fun requestError(code: String, msg: String?) {
    }
}

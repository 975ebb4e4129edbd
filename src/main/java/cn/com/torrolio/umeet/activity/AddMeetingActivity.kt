/*
 * The microphone and camera switch ImageViews carry their wanted state as a Boolean tag, seeded
 * from the stored defaults. The answers to the permission requests, made at start and again on
 * each tap, are applied through setAudioEnabled and setVideoEnabled, which keep the flags and swap
 * the icons. When the presenter reports success, onAddMeetingSuccess builds JoinMeetingParams from
 * the presenter's id, the trimmed name and the two flags, then hands them to MeetingHelper.
 */
package cn.com.torrolio.umeet.activity

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.com.torrolio.umeet.account.JoinMeetingPresenter
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.navigation.MeetingHelper
import cn.com.torrolio.umeet.presenter.interfaces.AddMeetingPresenter
import com.library.base.base.BasePresenterActivity
import com.library.base.bean.JoinMeetingParams
import com.library.base.bean.MeetingAsyncErrorCode
import com.library.base.utils.AppUtils
import com.library.base.utils.PrefsManager
import com.library.base.utils.TextCheckStatusUtil

/**
 * Joins a meeting by its number (or a link ending in it) under a display name, with the
 * microphone and camera on or off.
 */
class AddMeetingActivity : BasePresenterActivity<AddMeetingPresenter.AddMeetingView, JoinMeetingPresenter>(),
        AddMeetingPresenter.AddMeetingView, View.OnClickListener {

    /**
     * Built over the id and name fields; AddMeetingButtonListener is its completion listener.
     */
    private lateinit var textCheckStatus: TextCheckStatusUtil
    private val meetingHelper = MeetingHelper()
    /**
     * Both flags start false, so without a permission answer the meeting is joined with audio and
     * video off.
     */
    private var audioEnabled = false
    private var videoEnabled = false

    override fun getLayoutId(): Int = R.layout.activity_add_meeting

    override fun createPresenter(): JoinMeetingPresenter = JoinMeetingPresenter(this)

    override fun initData() {
        setTitle(R.string.join_meeting)
        textCheckStatus = TextCheckStatusUtil(findViewById<EditText>(R.id.et_meeting_id), findViewById<EditText>(R.id.et_meeting_name))
        textCheckStatus.setOnCompleteListener(AddMeetingButtonListener(this))
        findViewById<Button>(R.id.btn_add_meeting).setOnClickListener(this)

        // The switches start from the stored defaults; the permission answer applies them
        val audio = findViewById<ImageView>(R.id.cb_switch_audio)
        audio.tag = PrefsManager.getInstance().getMicrophoneSet()
        audio.setOnClickListener(this)
        val video = findViewById<ImageView>(R.id.cb_switch_video)
        video.tag = PrefsManager.getInstance().getCameraSet()
        video.setOnClickListener(this)
        // Two requests back to back; each answer arrives through its own listener.
        AppUtils.requestPermissions(AudioSwitchListener(this), this, Manifest.permission.RECORD_AUDIO)
        AppUtils.requestPermissions(VideoSwitchListener(this), this, Manifest.permission.CAMERA)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The presenter drives the join, and success comes back through onAddMeetingSuccess.
            R.id.btn_add_meeting -> mPresenter.start()
            // Each tap asks for the permission again, so a switch only changes through the
            // permission listener.
            R.id.cb_switch_audio -> AppUtils.requestPermissions(AudioToggleListener(this), this, Manifest.permission.RECORD_AUDIO)
            R.id.cb_switch_video -> AppUtils.requestPermissions(VideoToggleListener(this), this, Manifest.permission.CAMERA)
        }
    }

    fun setAudioEnabled(enabled: Boolean) {
        audioEnabled = enabled
        findViewById<ImageView>(R.id.cb_switch_audio).setImageResource(if (enabled) R.mipmap.icon_audio_on else R.mipmap.icon_audio_off)
    }

    fun setVideoEnabled(enabled: Boolean) {
        videoEnabled = enabled
        findViewById<ImageView>(R.id.cb_switch_video).setImageResource(if (enabled) R.mipmap.icon_video_on else R.mipmap.icon_video_off)
    }

    override fun setLoading(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /**
     * Left untrimmed here; onAddMeetingSuccess trims it for the display name.
     */
    override fun getMeetingName(): String = findViewById<EditText>(R.id.et_meeting_name).text.toString()

    /**
     * Trimmed, so spaces around a pasted number are not passed on.
     */
    override fun getMeetingId(): String = findViewById<EditText>(R.id.et_meeting_id).text.toString().trim()

    override fun onAddMeetingSuccess() {
        val params = JoinMeetingParams()
        // The number is taken from the presenter, not read from the field again.
        params.setMeetingNumber(mPresenter.getMeetingId())
        params.setDisplayName(getMeetingName().trim())
        // Invite link: the stored login address, then "j/", then the number; for number 123 it
        // ends in "j/123".
        params.setInviteUrl(PrefsManager.getInstance().getLoginIp() + "j/" + params.getMeetingNumber())
        // The params hold "off" flags: enabled true gives 0 and false gives 1.
        params.setAudioOff(if (audioEnabled) 0 else 1)
        params.setVideoOff(if (videoEnabled) 0 else 1)
        val result = meetingHelper.joinMeeting(this, params)
        hideLoading()
        // Zero means the join was accepted; any other code is shown as its error message.
        if (result != 0) {
            showToast(MeetingAsyncErrorCode.getValue(result).getMessage(this))
        }
    }

    override fun requestError(code: String, msg: String?) {
    }
}

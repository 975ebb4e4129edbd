package com.library.base.bean;

import java.io.Serializable;

/**
 * What the web page sends to start or join a meeting (Gson maps its JSON keys onto these
 * fields), completed by the app with the invite URL and the microphone and camera defaults.
 * Serializable, since it travels in an Intent to the preview screen. The off flags are 1 for
 * off and 0 for on.
 */
public abstract class MeetingParams implements Serializable {
    private static final long serialVersionUID = 1L;

    private String meetingNumber;
    private String scheduleId;
    private String inviteUrl;
    private int audioOff;
    private int videoOff;
    private int previewOff;
    private String displayName;

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getAudioOff() {
        return audioOff;
    }

    public int getVideoOff() {
        return videoOff;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setAudioOff(int audioOff) {
        this.audioOff = audioOff;
    }

    public void setVideoOff(int videoOff) {
        this.videoOff = videoOff;
    }

    /**
     * 0 means the preview screen is shown before the meeting; the name keeps the page's "is".
     */
    public int isPreviewOff() {
        return previewOff;
    }
}

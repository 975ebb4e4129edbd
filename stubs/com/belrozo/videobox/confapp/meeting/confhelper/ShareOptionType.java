// Stand-in for the meeting engine's share source type (com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType).
package com.belrozo.videobox.confapp.meeting.confhelper;

public enum ShareOptionType {
    SHARE_SCREEN,
    SHARE_URL
}

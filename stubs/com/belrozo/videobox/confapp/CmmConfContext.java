// Stand-in for the meeting engine's conference context (com.belrozo.videobox.confapp.CmmConfContext).
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public class CmmConfContext {
    public MeetingInfoProtos.MeetingInfoProto meetingItem;
    public boolean webinar;

    public CmmConfContext(MeetingInfoProtos.MeetingInfoProto meetingItem) {
        this.meetingItem = meetingItem;
    }

    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        return meetingItem;
    }

    public boolean isWebinar() {
        return webinar;
    }
}

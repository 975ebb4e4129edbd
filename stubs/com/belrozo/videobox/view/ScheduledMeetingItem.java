// Stand-in for the meeting engine's scheduled meeting (com.belrozo.videobox.view.ScheduledMeetingItem): plain data.
package com.belrozo.videobox.view;

public class ScheduledMeetingItem {
    public long meetingNo;
    public String topic;
    public String personalLink;
    /** Seconds since the epoch. */
    public long startTime;
    /** Milliseconds since the epoch, as shown. */
    public long realStartTime;
    public int duration;
    public String timeZoneId;
    public boolean mIsZoomMeeting = true;
    public boolean mIsCanStartMeetingForMySelf;
    public boolean recurring;
    public boolean hostVideoOff;
    public boolean attendeeVideoOff;
    public boolean canJoinBeforeHost;
    public boolean usePmiAsMeetingID;

    public long getMeetingNo() {
        return meetingNo;
    }

    public String getTopic() {
        return topic;
    }

    public String getPersonalLink() {
        return personalLink;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getRealStartTime() {
        return realStartTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public boolean ismIsZoomMeeting() {
        return mIsZoomMeeting;
    }

    public boolean ismIsCanStartMeetingForMySelf() {
        return mIsCanStartMeetingForMySelf;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean isHostVideoOff() {
        return hostVideoOff;
    }

    public boolean isAttendeeVideoOff() {
        return attendeeVideoOff;
    }

    public boolean getCanJoinBeforeHost() {
        return canJoinBeforeHost;
    }

    public boolean isUsePmiAsMeetingID() {
        return usePmiAsMeetingID;
    }
}

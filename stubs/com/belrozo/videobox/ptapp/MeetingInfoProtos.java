// Stand-in for the meeting engine's meeting protos (com.belrozo.videobox.ptapp.MeetingInfoProtos).
package com.belrozo.videobox.ptapp;

public class MeetingInfoProtos {
    public static class MeetingInfoProto {
        public enum MeetingType {
            SCHEDULE,
            REPEAT
        }

        public long meetingNumber;
        public String password;
        public String topic;
        /** Seconds since the epoch. */
        public long startTime;
        public int duration;
        public String timeZoneId;
        public MeetingType type = MeetingType.SCHEDULE;
        public boolean hostVideoOff;
        public boolean attendeeVideoOff;
        public boolean canJoinBeforeHost;
        public boolean usePmiAsMeetingID;
        public String webinarRegUrl;

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public String getPassword() {
            return password;
        }

        public String getTopic() {
            return topic;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getDuration() {
            return duration;
        }

        public String getTimeZoneId() {
            return timeZoneId;
        }

        public MeetingType getType() {
            return type;
        }

        public boolean getHostVideoOff() {
            return hostVideoOff;
        }

        public boolean getAttendeeVideoOff() {
            return attendeeVideoOff;
        }

        public boolean getCanJoinBeforeHost() {
            return canJoinBeforeHost;
        }

        public boolean getUsePmiAsMeetingID() {
            return usePmiAsMeetingID;
        }

        public String getWebinarRegUrl() {
            return webinarRegUrl;
        }
    }
}

package com.library.base.bean;

/**
 * Posted on EventBus when the user ends the meeting for everyone or leaves it.
 */
public enum MeetingEndStatus {
    MEETING_STATUS_END,
    MEETING_STATUS_LEAVE
}

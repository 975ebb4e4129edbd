package com.library.base.bean;

/**
 * Parameters of a meeting the user joins, as sent by the web page.
 */
public class JoinMeetingParams extends MeetingParams {
    private static final long serialVersionUID = 1L;
}

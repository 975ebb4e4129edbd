package com.library.base.bean;

/**
 * Parameters of a meeting the user starts as host, as sent by the web page.
 */
public class StartMeetingParams extends MeetingParams {
    private static final long serialVersionUID = 1L;
}

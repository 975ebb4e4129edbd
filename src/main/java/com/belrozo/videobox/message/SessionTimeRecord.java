/*
 * Holds a session ID, a start time and an enabled flag as public fields that callers read and
 * write directly.
 */
package com.belrozo.videobox.message;

public class SessionTimeRecord {

    public long startTime;
    public boolean enabled;
    public String sessionId;

    /**
     * Leaves sessionId null, startTime 0 and enabled false.
     */
    public SessionTimeRecord() {
    }

    public SessionTimeRecord(String sessionId, long startTime, boolean enabled) {
        this.startTime = startTime;
        this.enabled = enabled;
        this.sessionId = sessionId;
    }
}

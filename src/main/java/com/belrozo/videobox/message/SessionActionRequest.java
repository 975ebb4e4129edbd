/*
 * Carries a session ID, an optional message ID and an integer action code, with the same fields
 * and constants as SessionActionCommand plus a constructor that omits the message ID.
 */
package com.belrozo.videobox.message;

public class SessionActionRequest {
    /**
     * These are the action codes 1 and 2, and nothing checks that the action field holds one of
     * them.
     */
    public static final int ACTION_PAUSE = 1;
    public static final int ACTION_CANCEL = 2;
    private String sessionID;
    private String messageID;
    private int action;

    public SessionActionRequest(String sessionID, String messageID, int action) {
        this.sessionID = sessionID;
        this.messageID = messageID;
        this.action = action;
    }

    /**
     * Leaves messageID at its default of null until setMessageID is called, so getMessageID
     * returns null for requests built this way.
     */
    public SessionActionRequest(String sessionID, int action) {
        this.sessionID = sessionID;
        this.action = action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public int getAction() {
        return action;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getSessionID() {
        return sessionID;
    }
}

/*
 * Describes an action aimed at one message in a session, using a session ID, a message ID and an
 * integer action code.
 */
package com.belrozo.videobox.message;

public class SessionActionCommand {

    /**
     * These are the action codes for the action field, but the constructor and setAction accept
     * any int, so other values are not rejected.
     */
    public static final int ACTION_PAUSE = 1;
    public static final int ACTION_CANCEL = 2;
    private String sessionID;
    private String messageID;
    private int action;

    public SessionActionCommand(String sessionID, String messageID, int action) {
        this.sessionID = sessionID;
        this.messageID = messageID;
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

/*
 * Bundles a message ID with a session ID, with no equals or hashCode, so two keys with equal
 * strings still compare unequal and hash apart.
 */
package com.belrozo.videobox.message;

public class SessionMessageKey {
    private String msgID;
    private String sessionID;

    /**
     * Takes the message ID before the session ID, the reverse of the order in the session action
     * constructors.
     */
    public SessionMessageKey(String msgID, String sessionID) {
        this.msgID = msgID;
        this.sessionID = sessionID;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}

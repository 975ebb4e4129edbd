/*
 * Holds a boolean result together with a session ID, a message ID, an extra string and a list of
 * TextValue items, all replaceable through setters.
 */
package com.belrozo.videobox.message;

import com.belrozo.videobox.message.template.TextValue;

import java.util.List;

public class SessionResultRecord {
    private boolean result;
    private String sessionID;
    private String messageID;
    private String extra;
    private List<TextValue> items;

    /**
     * Keeps the list reference as passed rather than a copy, so the caller's later changes to that
     * list show through getItems, and a null list is accepted.
     */
    public SessionResultRecord(boolean result, String sessionID, String messageID, String extra, List<TextValue> items) {
        this.result = result;
        this.sessionID = sessionID;
        this.messageID = messageID;
        this.extra = extra;
        this.items = items;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setItems(List<TextValue> items) {
        this.items = items;
    }

    public String getMessageID() {
        return messageID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getExtra() {
        return extra;
    }

    public List<TextValue> getItems() {
        return items;
    }

    /**
     * Exposes the boolean flag through an is-prefixed accessor, while the other fields use
     * get-prefixed ones.
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}

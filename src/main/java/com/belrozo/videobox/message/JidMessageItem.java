/*
 * Couples a string identifier with a message item in one mutable object.
 */
package com.belrozo.videobox.message;

import com.belrozo.videobox.view.mm.MMMessageItem;

public class JidMessageItem {
    private String jid;
    private MMMessageItem messageItem;

    /**
     * Both values are stored as given, and setJid and setMessageItem overwrite them independently
     * of each other.
     */
    public JidMessageItem(String jid, MMMessageItem messageItem) {
        this.jid = jid;
        this.messageItem = messageItem;
    }

    public String getJid() {
        return jid;
    }

    public MMMessageItem getMessageItem() {
        return messageItem;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMessageItem(MMMessageItem messageItem) {
        this.messageItem = messageItem;
    }
}

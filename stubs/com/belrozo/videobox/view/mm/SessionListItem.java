// Stand-in for the meeting engine's chat session row (com.belrozo.videobox.view.mm.SessionListItem).
package com.belrozo.videobox.view.mm;

import android.content.Context;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class SessionListItem {
    public String sessionId;
    public String title;
    public long timeStamp;

    public String getSessionId() {
        return sessionId;
    }

    public String getTitle() {
        return title;
    }

    /** The row of a session; null without a session. */
    public static SessionListItem fromSession(ZoomChatSession session, ZoomMessenger messenger, Context context, boolean withDraft) {
        if (session == null) {
            return null;
        }
        SessionListItem item = new SessionListItem();
        item.sessionId = session.sessionId;
        item.title = session.sessionName;
        item.timeStamp = session.lastMessageTime;
        return item;
    }
}

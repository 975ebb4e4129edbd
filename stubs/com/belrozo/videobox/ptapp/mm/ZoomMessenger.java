// Stand-in for the meeting engine's chat messenger (com.belrozo.videobox.ptapp.mm.ZoomMessenger).
// Plain state: the chat sessions by id and the buddy groups, which a test or the app puts in.
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZoomMessenger {
    public final Map<String, ZoomChatSession> sessions = new LinkedHashMap<>();
    public final List<MMZoomBuddyGroup> buddyGroups = new ArrayList<>();

    public ZoomChatSession getSessionById(String sessionId) {
        return sessions.get(sessionId);
    }

    public int getChatSessionCount() {
        return sessions.size();
    }

    public ZoomChatSession getSessionAt(int index) {
        return new ArrayList<>(sessions.values()).get(index);
    }

    public int getBuddyGroupCount() {
        return buddyGroups.size();
    }

    public MMZoomBuddyGroup getBuddyGroupAt(int index) {
        return buddyGroups.get(index);
    }
}

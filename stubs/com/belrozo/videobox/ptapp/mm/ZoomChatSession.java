// Stand-in for the meeting engine's chat session (com.belrozo.videobox.ptapp.mm.ZoomChatSession).
package com.belrozo.videobox.ptapp.mm;

public class ZoomChatSession {
    public String sessionId;
    public String sessionName;
    /** Milliseconds since the epoch. */
    public long lastMessageTime;
}

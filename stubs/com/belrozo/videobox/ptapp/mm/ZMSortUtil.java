// Stand-in for the meeting engine's list sorting (com.belrozo.videobox.ptapp.mm.ZMSortUtil).
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.view.mm.SessionListItem;

import java.util.ArrayList;
import java.util.List;

public class ZMSortUtil {
    /** A sorted copy, the most recent session first. */
    public static List<SessionListItem> sortSessions(List<SessionListItem> sessions) {
        List<SessionListItem> sorted = new ArrayList<>(sessions);
        sorted.sort((a, b) -> Long.compare(b.timeStamp, a.timeStamp));
        return sorted;
    }
}

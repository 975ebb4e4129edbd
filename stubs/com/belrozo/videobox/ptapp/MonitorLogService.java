// Stand-in for the meeting engine's event log (com.belrozo.videobox.ptapp.MonitorLogService): keeps every record it is given.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class MonitorLogService {
    public static final List<Object> events = new ArrayList<>();

    public static boolean eventTrack(Object meetingOptions) {
        events.add(meetingOptions);
        return true;
    }
}

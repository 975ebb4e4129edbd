// Stand-in for the meeting engine's meeting list (com.belrozo.videobox.ptapp.MeetingHelper).
// Plain state: the user's meetings, which a test or the app puts in.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class MeetingHelper {
    public final List<MeetingInfoProtos.MeetingInfoProto> meetings = new ArrayList<>();

    public MeetingInfoProtos.MeetingInfoProto getMeetingItemByNumber(long number) {
        for (MeetingInfoProtos.MeetingInfoProto item : meetings) {
            if (item.getMeetingNumber() == number) {
                return item;
            }
        }
        return null;
    }
}

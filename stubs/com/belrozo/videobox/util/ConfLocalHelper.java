// Stand-in for the meeting engine's leave/end helper (com.belrozo.videobox.util.ConfLocalHelper).
// Leaving or ending clears the meeting in ConfMgr and finishes the in-meeting activity; the activity may be null.
package com.belrozo.videobox.util;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.view.ScheduledMeetingItem;

public class ConfLocalHelper {
    public static void leaveCall(ConfActivity activity) {
        ConfMgr.getInstance().leaveConf();
        if (activity != null) {
            activity.finish();
        }
    }

    public static void leaveCallWithNotify(ConfActivity activity) {
        leaveCall(activity);
    }

    public static void endCall(ConfActivity activity) {
        leaveCall(activity);
    }

    public static boolean isDirectShareClient() {
        return PTAppDelegation.getInstance().presentingToRoom;
    }

    /** True when the item is the meeting currently joined. */
    public static boolean isSameActiveCall(ScheduledMeetingItem item) {
        CmmConfContext context = ConfMgr.getInstance().getConfContext();
        return item != null && ConfMgr.getInstance().getMyself() != null && context != null && context.getMeetingItem() != null
                && context.getMeetingItem().getMeetingNumber() == item.getMeetingNo();
    }
}

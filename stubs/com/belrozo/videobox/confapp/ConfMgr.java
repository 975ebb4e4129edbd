// Stand-in for the meeting engine's conference manager (com.belrozo.videobox.confapp.ConfMgr).
// Plain state: the current meeting (own user, null when not in one; the context of the last one), the conference
// status, the last leave reason and conference command, and the live in-meeting activity.
package com.belrozo.videobox.confapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public class ConfMgr {
    /** The app's in-meeting activity, started by name so the engine does not depend on app code. */
    public static final String IN_MEETING_ACTIVITY = "cn.com.torrolio.umeet.activity.ZoomMeetingActivity";
    private static final ConfMgr instance = new ConfMgr();

    public CmmConfContext confContext;
    public CmmUser myself;
    public int confStatus;
    public String leaveReason;
    public int lastConfCmd;
    /** Set when the user chose to end their other meeting and keep this one. */
    public boolean otherMeetingEnded;
    /** Set by ConfActivity while it lives. */
    public ConfActivity confActivity;

    public static ConfMgr getInstance() {
        return instance;
    }

    public CmmConfContext getConfContext() {
        return confContext;
    }

    public CmmUser getMyself() {
        return myself;
    }

    public int getConfStatus() {
        return confStatus;
    }

    public void notifyConfLeaveReason(String reason, boolean notify) {
        leaveReason = reason;
    }

    public void handleConfCmd(int cmd) {
        lastConfCmd = cmd;
    }

    public void endOtherMeeting() {
        otherMeetingEnded = true;
    }

    /** Records the meeting and opens the in-meeting activity. */
    public void enterConf(Context context, MeetingInfoProtos.MeetingInfoProto item, CmmUser user) {
        confContext = new CmmConfContext(item);
        myself = user;
        Intent intent = new Intent().setClassName(context, IN_MEETING_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Leaves (or ends) the current meeting: the own user and status are cleared (no call is active) and the
     * in-meeting activity finished. The meeting's context stays readable, as the engine's does after a leave.
     */
    public void leaveConf() {
        myself = null;
        confStatus = 0;
        if (confActivity != null) {
            confActivity.finish();
        }
    }
}

// Stand-in for the meeting engine's app core (com.belrozo.videobox.ptapp.PTApp).
// Plain state: the update package info, the signed-in user's profile (null when none), the
// meeting list and the messenger; an active call is a meeting ConfMgr holds an own user in.
package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public class PTApp {
    private static final PTApp instance = new PTApp();

    public String latestVersionString;
    public String packageName;
    public String packageCheckSum;
    public String packageDownloadUrl;
    public PTUserProfile currentUserProfile;
    public final MeetingHelper meetingHelper = new MeetingHelper();
    public final ZoomMessenger zoomMessenger = new ZoomMessenger();

    public static PTApp getInstance() {
        return instance;
    }

    public boolean hasActiveCall() {
        return ConfMgr.getInstance().getMyself() != null;
    }

    public void forceSyncLeaveCurrentCall() {
        ConfMgr.getInstance().leaveConf();
    }

    /** The stand-in engine queues no messages, so there is nothing to dispatch. */
    public void dispatchIdleMessage() {
    }

    public String getLatestVersionString() {
        return latestVersionString;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageCheckSum() {
        return packageCheckSum;
    }

    public String getPackageDownloadUrl() {
        return packageDownloadUrl;
    }

    public PTUserProfile getCurrentUserProfile() {
        return currentUserProfile;
    }

    public MeetingHelper getMeetingHelper() {
        return meetingHelper;
    }

    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }
}

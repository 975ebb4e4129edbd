// Stand-in for the meeting engine's cross-process messenger (com.belrozo.videobox.util.IPCHelper).
// Plain state: the last leave action and reason announced.
package com.belrozo.videobox.util;

public class IPCHelper {
    private static final IPCHelper instance = new IPCHelper();

    public int leaveAction = -1;
    public int leaveReason = -1;

    public static IPCHelper getInstance() {
        return instance;
    }

    public void notifyLeaveAndPerformAction(int action, int reason) {
        leaveAction = action;
        leaveReason = reason;
    }
}

// Stand-in for the meeting engine's leave actions (com.belrozo.videobox.common.LeaveConfAction).
package com.belrozo.videobox.common;

public enum LeaveConfAction {
    LOG_MEETING
}

// Stand-in for the meeting engine's policy helper (com.belrozo.videobox.util.ZmPtUtils); reads the signed-in user's profile.
package com.belrozo.videobox.util;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.view.ScheduledMeetingItem;

public class ZmPtUtils {
    public static boolean isRequiredPasswordForUpdateMeeting(boolean canJoinBeforeHost, boolean usePmi) {
        PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
        return profile != null && ((canJoinBeforeHost && profile.passwordRequiredForJbh) || (usePmi && profile.passwordRequiredForPmi));
    }

    public static int getMeetingDefaultAudioOption(PTUserProfile profile, MeetingInfoProtos.MeetingInfoProto item) {
        return profile == null ? 0 : profile.defaultAudioOption;
    }

    public static int getMeetingDefaultAudioOption(PTUserProfile profile, ScheduledMeetingItem item) {
        return profile == null ? 0 : profile.defaultAudioOption;
    }
}

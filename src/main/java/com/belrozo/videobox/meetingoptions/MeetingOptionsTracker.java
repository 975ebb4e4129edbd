/*
 * Static helpers that turn meeting settings and in-meeting UI actions into MeetingOptions records
 * and submit them through track(). Each helper builds a fresh Builder and fills the header with
 * fixed ints chosen by its parameters. It then adds keyed values read from a meeting item or the
 * current conference user and tracks the record at once. The meeting-item helpers and
 * trackMeetingUpdate share one key layout (12, 18 to 22, 25, 27, 15, 16 and 1) and differ in the
 * header and in where the fields are read from. Nothing is kept between calls.
 */
package com.belrozo.videobox.meetingoptions;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.ZmPtUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.video.AbsVideoScene;
import com.belrozo.videobox.view.video.GalleryVideoScene;
import com.belrozo.videobox.view.video.SpeakerVideoScene;

public class MeetingOptionsTracker {

    public static final String GOOGLE_CALENDAR_SOURCE = "web google calendar";

    /**
     * Looks the meeting up by number through PTApp's MeetingHelper and returns without tracking if
     * the helper or the item is null. Otherwise it records the header 0, 0, 0, 3 with these
     * fields: whether the meeting type is REPEAT, the host and attendee video flags inverted from
     * their off flags, join-before-host, PMI use, the password requirement computed by ZmPtUtils
     * from those two flags, the default audio option, start time, duration and time-zone id.
     */
    public static void trackMeetingByNumber(long number) {
        final MeetingHelper meetingHelper = PTApp.getInstance().getMeetingHelper();
        if (meetingHelper != null) {
            final MeetingInfoProtos.MeetingInfoProto item = meetingHelper.getMeetingItemByNumber(number);
            if (item == null) {
                return;
            }
            new MeetingOptions.Builder()
                    .setOptions(0, 0, 0, 3)
                    .putBoolean(12, false)
                    .putBoolean(18, item.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT)
                    .putBoolean(19, !item.getHostVideoOff())
                    .putBoolean(20, !item.getAttendeeVideoOff())
                    .putBoolean(25, item.getCanJoinBeforeHost())
                    .putBoolean(27, item.getUsePmiAsMeetingID())
                    .putBoolean(22,
                            ZmPtUtils.isRequiredPasswordForUpdateMeeting(item.getCanJoinBeforeHost(), item.getUsePmiAsMeetingID()))
                    .putInt(21,
                            ZmPtUtils.getMeetingDefaultAudioOption(PTApp.getInstance().getCurrentUserProfile(), item))
                    .putLong(15, item.getStartTime())
                    .putLong(16, item.getDuration())
                    .putString(1, item.getTimeZoneId())
                    .create().track();
        }
    }

    /**
     * Header only: 0, 1, 5 with the caller's actionType as value, and no keyed entries.
     */
    public static void trackAction(int actionType) {
        new MeetingOptions.Builder()
                .setOptions(0, 1, 5, actionType)
                .create().track();
    }

    /**
     * Uses setOptionsWithoutValue, so the value is -1, and sets key 12 to true.
     */
    public static void trackDefault() {
        new MeetingOptions.Builder()
                .setOptionsWithoutValue(0, 0, 2)
                .putBoolean(12, true)
                .create().track();
    }

    /**
     * Value is 8 when on is true and 9 when it is false. The audio toggle below uses 6 and 7 with
     * the same event 4.
     */
    public static void trackVideoToggle(boolean on) {
        new MeetingOptions.Builder()
                .setOptions(0, 1, 4, on ? 8 : 9)
                .putBoolean(12, true)
                .create().track();
    }

    public static void trackAudioToggle(boolean on) {
        new MeetingOptions.Builder()
                .setOptions(0, 1, 4, on ? 6 : 7)
                .putBoolean(12, true)
                .create().track();
    }

    /**
     * Uses the same key layout as trackMeetingByNumber with the fields taken straight from the
     * given item, but with event 1 and no value (-1).
     */
    public static void trackMeetingUpdate(@NonNull MeetingInfoProtos.MeetingInfoProto item, String password) {

        final MeetingOptions.Builder builder = new MeetingOptions.Builder()
                .setOptionsWithoutValue(0, 0, 1)
                .putBoolean(12, false)
                .putBoolean(18, item.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT)
                .putBoolean(19, !item.getHostVideoOff())
                .putBoolean(20, !item.getAttendeeVideoOff())
                .putBoolean(25, item.getCanJoinBeforeHost())
                .putBoolean(27, item.getUsePmiAsMeetingID())
                .putBoolean(22,
                ZmPtUtils.isRequiredPasswordForUpdateMeeting(item.getCanJoinBeforeHost(), item.getUsePmiAsMeetingID()))
                .putInt(21,
                        ZmPtUtils.getMeetingDefaultAudioOption(PTApp.getInstance().getCurrentUserProfile(), item))
                .putLong(15, item.getStartTime())
                .putLong(16, item.getDuration())
                .putString(1, item.getTimeZoneId());
        builder.create()
                .track();
    }

    /**
     * sourceType is 0 when join is true and 2 otherwise, and value is fixed at 2. Alarm goes under
     * key 13 and password under key 14.
     */
    public static void trackMeetingFlags(boolean join, boolean alarm, boolean password) {
        new MeetingOptions.Builder()
                .setOptions(0, join ? 0 : 2, 0, 2)
                .putBoolean(12, false)
                .putBoolean(13, alarm)
                .putBoolean(14, password)
                .create()
                .track();
    }

    /**
     * Mirrors trackMeetingByNumber with the fields read from a ScheduledMeetingItem, using
     * isRecurring in place of the REPEAT type check. The header is 0, 0, 0, 3.
     */
    public static void trackScheduledMeeting(@NonNull ScheduledMeetingItem item) {
        new MeetingOptions.Builder()
                .setOptions(0, 0, 0, 3)
                .putBoolean(12, false)
                .putBoolean(18, item.isRecurring())
                .putBoolean(19, !item.isHostVideoOff())
                .putBoolean(20, !item.isAttendeeVideoOff())
                .putBoolean(25, item.getCanJoinBeforeHost())
                .putBoolean(27, item.isUsePmiAsMeetingID())
                .putBoolean(22,
                        ZmPtUtils.isRequiredPasswordForUpdateMeeting(
                                item.getCanJoinBeforeHost(), item.isUsePmiAsMeetingID()))
                .putInt(21,
                        ZmPtUtils.getMeetingDefaultAudioOption(PTApp.getInstance().getCurrentUserProfile(), item))
                .putLong(15, item.getStartTime())
                .putLong(16, item.getDuration())
                .putString(1, item.getTimeZoneId())
                .create().track();
    }

    /**
     * Identical to trackScheduledMeeting except that the header value is 4 instead of 3.
     */
    public static void trackScheduledMeetingEdit(@NonNull ScheduledMeetingItem item) {
        new MeetingOptions.Builder()
                .setOptions(0, 0, 0, 4)
                .putBoolean(12, false)
                .putBoolean(18, item.isRecurring())
                .putBoolean(19, !item.isHostVideoOff())
                .putBoolean(20, !item.isAttendeeVideoOff())
                .putBoolean(25, item.getCanJoinBeforeHost())
                .putBoolean(27, item.isUsePmiAsMeetingID())
                .putBoolean(22,
                        ZmPtUtils.isRequiredPasswordForUpdateMeeting(
                                item.getCanJoinBeforeHost(), item.isUsePmiAsMeetingID()))
                .putInt(21,
                        ZmPtUtils.getMeetingDefaultAudioOption(PTApp.getInstance().getCurrentUserProfile(), item))
                .putLong(15, item.getStartTime())
                .putLong(16, item.getDuration())
                .putString(1, item.getTimeZoneId())
                .create().track();
    }

    /**
     * Value is 15 when host is true and 16 otherwise; the on state goes under key 35.
     */
    public static void trackMeetingToggle(boolean host, boolean on) {
        new MeetingOptions.Builder()
                .setOptions(0, 1, 8, host ? 15 : 16)
                .putBoolean(35, on)
                .create().track();
    }

    /**
     * Value is 1 when alarm is false and 0 when it is true. The keys differ from
     * trackMeetingFlags: alarm goes under 14 and password under 27.
     */
    public static void trackMeetingFlagsUpdate(boolean alarm, boolean password) {
        new MeetingOptions.Builder()
                .setOptions(0, 0, 0, !alarm ? 1 : 0)
                .putBoolean(12, false)
                .putBoolean(14, alarm)
                .putBoolean(27, password)
                .create().track();
    }

    /**
     * Needs the current user and its audio status from ConfMgr; if either is null, nothing is
     * tracked. Key 13 is true for every audio type except 2, and key 38 holds the share type's
     * toString().
     */
    public static void trackShareOption(@NonNull ShareOptionType type) {
        final CmmUser myself = ConfMgr.getInstance().getMyself();
        if (myself == null) {
            return;
        }
        final ConfAppProtos.CmmAudioStatus audioStatusObj = myself.getAudioStatusObj();
        if (audioStatusObj == null) {
            return;
        }
        final long audiotype = audioStatusObj.getAudiotype();
        new MeetingOptions.Builder()
                .setOptions(0, 1, 10, 19)
                .putBoolean(13, audiotype != 2)
                .putString(38, type.toString())
                .create().track();
    }

    /**
     * Maps the scene class to a value: GalleryVideoScene gives 17 and SpeakerVideoScene gives 18.
     * Any other scene, or null (instanceof is false for null), leaves type at -1, and nothing is
     * tracked.
     */
    public static void trackVideoScene(AbsVideoScene s) {
        int type = -1;
        if (s instanceof GalleryVideoScene) {
            type = 17;
        } else if (s instanceof SpeakerVideoScene) {
            type = 18;
        }
        if (type != -1) {
            new MeetingOptions.Builder()
                    .setOptions(0, 1, 9, type)
                    .create().track();
        }
    }
}

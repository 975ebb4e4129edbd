// Stand-in for the meeting SDK's meeting service (us.zoom.sdk.MeetingService).
// Joining or starting records the meeting in ConfMgr (its item and the own user) and opens the app's
// in-meeting activity; the result is 0 or a meeting error code (1: incorrect meeting number, 99: invalid arguments).
package us.zoom.sdk;

import android.content.Context;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public class MeetingService {
    public static final int MEETING_ERROR_SUCCESS = 0;
    public static final int MEETING_ERROR_INCORRECT_MEETING_NUMBER = 1;
    public static final int MEETING_ERROR_INVALID_ARGUMENTS = 99;

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, MeetingOptions options) {
        return enter(context, params, options, false, null, 0);
    }

    public int startMeetingWithParams(Context context, StartMeetingParams params, MeetingOptions options) {
        return enter(context, params, options, true, params == null ? null : params.topic, params == null ? 0 : params.startTime);
    }

    /**
     * Unlike the meeting SDK, which joins through its servers and reports the outcome to listeners
     * later, this stub checks only the arguments and the digit format, never the password, and
     * hands the meeting straight to ConfMgr.
     */
    private int enter(Context context, JoinMeetingParams params, MeetingOptions options, boolean host, String topic, long startTime) {
        if (context == null || params == null || options == null) {
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        if (params.meetingNo == null || !params.meetingNo.matches("\\d{1,18}")) {
            return MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        MeetingInfoProtos.MeetingInfoProto item = new MeetingInfoProtos.MeetingInfoProto();
        item.meetingNumber = Long.parseLong(params.meetingNo);
        item.password = params.password;
        item.topic = topic;
        item.startTime = startTime != 0 ? startTime : System.currentTimeMillis() / 1000;
        CmmUser myself = new CmmUser();
        myself.screenName = params.displayName;
        myself.host = host;
        myself.videoOn = !options.no_video;
        myself.audioStatus.audiotype = options.no_audio ? ConfAppProtos.CmmAudioStatus.AUDIO_TYPE_NONE
                : ConfAppProtos.CmmAudioStatus.AUDIO_TYPE_VOIP;
        ConfMgr.getInstance().enterConf(context, item, myself);
        return MEETING_ERROR_SUCCESS;
    }
}

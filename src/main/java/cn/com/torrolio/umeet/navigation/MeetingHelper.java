package cn.com.torrolio.umeet.navigation;

import android.content.Context;

import cn.com.torrolio.umeet.ZoomInviteContentGenerator;

import com.library.base.bean.JoinMeetingParams;
import com.library.base.bean.LoginInfo;
import com.library.base.bean.MeetingParams;
import com.library.base.bean.StartMeetingParams;
import com.library.base.utils.SecureSessionStore;

import us.zoom.sdk.MeetingOptions;
import us.zoom.sdk.ZoomSDK;

/**
 * Joins or starts a meeting through the meeting SDK with the app's parameters. Both return the
 * SDK's code: 0 when the meeting opens, else a MeetingAsyncErrorCode value. The SDK's invite
 * actions take their text from ZoomInviteContentGenerator.
 */
public class MeetingHelper {

    public MeetingHelper() {
        ZoomSDK.getInstance().setInviteContentGenerator(new ZoomInviteContentGenerator());
    }

    public int joinMeeting(Context context, JoinMeetingParams params) {
        us.zoom.sdk.JoinMeetingParams sdkParams = new us.zoom.sdk.JoinMeetingParams();
        sdkParams.meetingNo = params.getMeetingNumber();
        sdkParams.displayName = params.getDisplayName();
        return ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(context, sdkParams, options(params));
    }

    /**
     * Starts the meeting with the signed-in user as its host.
     */
    public int startMeeting(Context context, StartMeetingParams params) {
        LoginInfo.UserBean user = SecureSessionStore.getInstance().getUserInfo();
        us.zoom.sdk.StartMeetingParams sdkParams = new us.zoom.sdk.StartMeetingParams();
        sdkParams.meetingNo = params.getMeetingNumber();
        sdkParams.displayName = user != null ? user.getName() : params.getDisplayName();
        return ZoomSDK.getInstance().getMeetingService().startMeetingWithParams(context, sdkParams, options(params));
    }

    private static MeetingOptions options(MeetingParams params) {
        MeetingOptions options = new MeetingOptions();
        options.no_audio = params.getAudioOff() == 1;
        options.no_video = params.getVideoOff() == 1;
        return options;
    }
}

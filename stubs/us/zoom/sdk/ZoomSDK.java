// Stand-in for the meeting SDK's entry point (us.zoom.sdk.ZoomSDK): its meeting service, version and the
// registered invite-content generator.
package us.zoom.sdk;

import android.content.Context;

import com.belrozo.videobox.util.InviteContentGenerator;

public class ZoomSDK {
    /** The version of this stand-in. */
    private static final String VERSION = "1.0.0";
    private static final ZoomSDK instance = new ZoomSDK();

    private final MeetingService meetingService = new MeetingService();
    private InviteContentGenerator inviteContentGenerator;

    public static ZoomSDK getInstance() {
        return instance;
    }

    public String getVersion(Context context) {
        return VERSION;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public void setInviteContentGenerator(InviteContentGenerator generator) {
        inviteContentGenerator = generator;
    }

    public InviteContentGenerator getInviteContentGenerator() {
        return inviteContentGenerator;
    }
}

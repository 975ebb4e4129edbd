// Stand-in for an obfuscated meeting SDK class (us.zoom.sdk.ia), the in-meeting delegate: ia(end) leaves the meeting.
package us.zoom.sdk;

import com.belrozo.videobox.confapp.ConfMgr;

public class ia {
    public void ia(boolean end) {
        ConfMgr.getInstance().leaveConf();
    }
}

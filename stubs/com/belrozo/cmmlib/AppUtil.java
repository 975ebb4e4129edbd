// Stand-in (small working replacement) for the meeting SDK's com.belrozo.cmmlib.AppUtil.
package com.belrozo.cmmlib;

import com.belrozo.videobox.VideoBoxApplication;

public class AppUtil {
    public static String getAppPackageName() {
        return VideoBoxApplication.getGlobalContext().getPackageName();
    }
}

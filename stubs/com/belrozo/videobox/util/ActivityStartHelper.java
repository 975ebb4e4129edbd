// Stand-in (small working replacement) for the meeting SDK's com.belrozo.videobox.util.ActivityStartHelper.
package com.belrozo.videobox.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import us.zoom.androidlib.util.ZMLog;

public class ActivityStartHelper {
    public static void startActivityForeground(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            ZMLog.logError("ActivityStartHelper", e.getMessage());
        }
    }
}

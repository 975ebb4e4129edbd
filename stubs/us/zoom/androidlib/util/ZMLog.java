// Stand-in (small working replacement) for the SDK's logger us.zoom.androidlib.util.ZMLog.
package us.zoom.androidlib.util;

import android.util.Log;

public class ZMLog {
    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

// Stand-in (small working replacement) for the SDK's us.zoom.androidlib.util.OsUtil.
package us.zoom.androidlib.util;

import android.os.Build;

public class OsUtil {
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= 28;
    }
}

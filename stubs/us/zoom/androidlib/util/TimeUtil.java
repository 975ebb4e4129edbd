// Stand-in (small working replacement) for the SDK's us.zoom.androidlib.util.TimeUtil.
package us.zoom.androidlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Local date and time, one space between them; "" when there is no time (0 or less). */
    public static String formatDateTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}

// Stand-in (small working replacement) for the SDK's us.zoom.androidlib.util.StringUtil: the members the tree calls.
package us.zoom.androidlib.util;

public class StringUtil {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSameString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Groups the digits of a meeting number for display: 3-3-3, 3-3-4 or 3-4-4; other lengths stay whole. */
    public static String formatConfNumber(long number) {
        String s = String.valueOf(number);
        switch (s.length()) {
            case 9:
                return s.substring(0, 3) + " " + s.substring(3, 6) + " " + s.substring(6);
            case 10:
                return s.substring(0, 3) + " " + s.substring(3, 6) + " " + s.substring(6);
            case 11:
                return s.substring(0, 3) + " " + s.substring(3, 7) + " " + s.substring(7);
            default:
                return s;
        }
    }
}

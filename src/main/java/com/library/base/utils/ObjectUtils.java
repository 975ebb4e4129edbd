package com.library.base.utils;

import android.util.Patterns;
import android.webkit.URLUtil;

public class ObjectUtils {

    /**
     * True for null, empty or blank text.
     */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * A server address, with or without scheme, port and path (e.g. "meet.example.com:8443").
     */
    public static boolean isValidAddress(String s) {
        return s != null && Patterns.WEB_URL.matcher(s).matches();
    }

    /**
     * One or more digits 0-9 and nothing else.
     */
    public static boolean isNumber(String s) {
        return s != null && s.matches("[0-9]+");
    }

    public static boolean isNotNumeric(String s) {
        return !isNumber(s);
    }

    /**
     * An http or https link.
     */
    public static boolean isUrl(String s) {
        return URLUtil.isHttpUrl(s) || URLUtil.isHttpsUrl(s);
    }
}

// Stand-in (small working replacement) for the meeting SDK's preference store (com.belrozo.videobox.util.PreferenceUtil),
// kept in the application's SharedPreferences.
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrozo.videobox.VideoBoxApplication;

public class PreferenceUtil {
    private static SharedPreferences prefs() {
        return VideoBoxApplication.getGlobalContext().getSharedPreferences("videobox_prefs", Context.MODE_PRIVATE);
    }

    public static boolean readBooleanValue(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static int readIntValue(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void saveIntValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}

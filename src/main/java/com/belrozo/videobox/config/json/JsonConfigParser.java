/*
 * Turns JSON text into a ConfigInfo by parsing it with Gson and passing the top-level object to
 * ConfigInfo.fromJson. Null or empty text, a top-level value that is not an object, and any
 * exception from parsing or conversion all give null; the exception message is logged.
 */
package com.belrozo.videobox.config.json;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belrozo.videobox.message.template.ConfigInfo;

import us.zoom.androidlib.util.ZMLog;

public class JsonConfigParser {
    private static final String TAG = "JsonConfigParser";

    public static ConfigInfo parse(@Nullable String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JsonElement jsonElement = new JsonParser().parse(str);
            if (!jsonElement.isJsonObject()) {
                return null;
            }
            return ConfigInfo.fromJson(jsonElement.getAsJsonObject());
        } catch (Exception e) {
            ZMLog.logError(TAG, e.getMessage());
            return null;
        }
    }
}

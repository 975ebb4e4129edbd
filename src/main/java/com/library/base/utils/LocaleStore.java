/*
 * Switches the app's resource locale and stores the choice as Gson JSON in private shared
 * preferences. applyLocale checks the requested locale against the current resource configuration
 * through isLocaleChanged. Only when they differ does it update the configuration and save the
 * locale through saveLocale. loadSavedLocale reads the stored JSON back, but nothing here calls
 * it, so callers must load and apply it themselves.
 */
package com.library.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.google.gson.Gson;

import java.util.Locale;

public class LocaleStore {
    public static final Locale CHINESE = Locale.CHINESE;
    public static final Locale ENGLISH = Locale.ENGLISH;

    public static final Locale RUSSIAN = new Locale("ru");
    
    private static final String PREFS_NAME = "LOCALE_FILE";
    private static final String PREF_KEY = "LOCALE_KEY";

    private static String toJson(Locale locale) {
        Gson gson = new Gson();
        return gson.toJson(locale);
    }

    public static void saveLocale(Context context, Locale bean) {
        SharedPreferences db = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = db.edit();
        edit.putString(PREF_KEY, toJson(bean));
        edit.apply();
    }

    public static boolean isLocaleChanged(Context context,Locale locale){
        // A null locale counts as unchanged, so applyLocale does nothing for null.
        return locale!= null&&!getCurrentLocale(context).equals(locale);
    }

    public static void applyLocale(Context context, Locale locale) {
        if (isLocaleChanged(context,locale)) {
            Configuration config = context.getResources().getConfiguration();
            // setLocale exists from API 17; older versions assign the public locale field
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
            // Pushes the edited configuration into the resources; the locale is saved only after
            // this.
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
            saveLocale(context, locale);
        }
    }

    public static Locale getCurrentLocale(Context context) {

        // From API 24 the configuration holds a locale list; its first entry is the primary
        // locale.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;

    }

    public static Locale loadSavedLocale(Context context) {
        SharedPreferences db = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // With nothing saved, the key yields an empty string, which is passed to Gson as is.
        String json = db.getString(PREF_KEY, "");
        return fromJson(json);
    }

    private static Locale fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Locale.class);
    }
}

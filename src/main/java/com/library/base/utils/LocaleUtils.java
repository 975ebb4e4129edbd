package com.library.base.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language codes ("zh", "en", "fr", "ru") as locales, applied to contexts.
 */
public class LocaleUtils {

    /**
     * zh gives simplified Chinese; any code other than the four is taken as a language of its own.
     */
    public static Locale getLocale(String code) {
        if (code.contains("zh")) return Locale.SIMPLIFIED_CHINESE;
        if (code.contains("en")) return Locale.ENGLISH;
        if (code.contains("fr")) return Locale.FRENCH;
        if (code.contains("ru")) return LocaleStore.RUSSIAN;
        return new Locale(code);
    }

    /**
     * Sets locale on the resources of context (when it differs from the current one).
     */
    public static void updateLocale(Context context, Locale locale) {
        LocaleStore.applyLocale(context, locale);
    }

    /**
     * A context over base whose configuration carries the language code; for attachBaseContext.
     */
    public static Context attachLanguage(Context base, String code) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale(code));
        return base.createConfigurationContext(config);
    }

    public static Locale getCurrentLocale(Context context) {
        return LocaleStore.getCurrentLocale(context);
    }
}

package com.library.base.utils;

import android.content.Context;

import java.util.Locale;

public class AppLanguageUtils {

    /**
     * Applies the language code to context and to the application; saving the choice is the
     * caller's.
     */
    public static void changeAppLanguage(Context context, String code) {
        Locale locale = LocaleUtils.getLocale(code);
        LocaleUtils.updateLocale(context, locale);
        LocaleUtils.updateLocale(context.getApplicationContext(), locale);
    }
}

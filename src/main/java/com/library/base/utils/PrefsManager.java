package com.library.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

/**
 * App settings (server address, language, meeting defaults, privacy-policy prompt), kept in
 * the SharedPreferences file "umeet_settings". SdkInsecurityPreference is this store under its
 * second name: it reads and writes the same file and keys.
 *
 * The application context comes from init (AppUtils.initComponents), getInstance(Context) or
 * getLanguage(Context), whichever runs first; getInstance() itself takes none.
 */
public class PrefsManager {
    private static final String FILE_NAME = "umeet_settings";
    private static final String KEY_LOGIN_IP = "loginIp";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_SWITCH_LANGUAGE = "switchLanguage";
    private static final String KEY_PRIVACY_POLICY = "privacyPolicy";
    private static final String KEY_CAMERA_SET = "cameraSet";
    private static final String KEY_MICROPHONE_SET = "microphoneSet";

    private static volatile Context appContext;
    private static PrefsManager instance;

    public static void init(Context context) {
        Context application = context.getApplicationContext();
        appContext = application != null ? application : context;
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public static PrefsManager getInstance(Context context) {
        init(context);
        return getInstance();
    }

    /**
     * The context set by init; the session store and CryptoUtils use it too.
     */
    static Context getAppContext() {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("PrefsManager.init(Context) has not run");
        }
        return context;
    }

    SharedPreferences getPreferences() {
        return getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The server address, e.g. "https://host/" (with the trailing "/"), or "" when none is set.
     */
    public String getLoginIp() {
        return getPreferences().getString(KEY_LOGIN_IP, "");
    }

    public void setLoginIp(String loginIp) {
        getPreferences().edit().putString(KEY_LOGIN_IP, loginIp).apply();
    }

    /**
     * The saved language code ("zh", "en", "fr" or "ru"), or the system language when none is
     * saved. Never null.
     */
    public String getLanguage(Context context) {
        if (appContext == null) {
            init(context);
        }
        String language = getPreferences().getString(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    public void setLanguage(String language) {
        getPreferences().edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * True once the language was changed on the language screen, until the next launch resets
     * it.
     */
    public boolean isSwitchLanguage() {
        return getPreferences().getBoolean(KEY_SWITCH_LANGUAGE, false);
    }

    public void setSwitchLanguage(boolean switchLanguage) {
        getPreferences().edit().putBoolean(KEY_SWITCH_LANGUAGE, switchLanguage).apply();
    }

    /**
     * True while the privacy-policy prompt is still to be shown; confirming it stores false.
     */
    public boolean isPrivacyPolicy() {
        return getPreferences().getBoolean(KEY_PRIVACY_POLICY, true);
    }

    public void setPrivacyPolicy(boolean privacyPolicy) {
        getPreferences().edit().putBoolean(KEY_PRIVACY_POLICY, privacyPolicy).apply();
    }

    /**
     * True (the default) when the camera is on at joining.
     */
    public boolean getCameraSet() {
        return getPreferences().getBoolean(KEY_CAMERA_SET, true);
    }

    public void setCameraSet(boolean cameraSet) {
        getPreferences().edit().putBoolean(KEY_CAMERA_SET, cameraSet).apply();
    }

    /**
     * True (the default) when the microphone is on at joining.
     */
    public boolean getMicrophoneSet() {
        return getPreferences().getBoolean(KEY_MICROPHONE_SET, true);
    }

    public void setMicrophoneSet(boolean microphoneSet) {
        getPreferences().edit().putBoolean(KEY_MICROPHONE_SET, microphoneSet).apply();
    }
}

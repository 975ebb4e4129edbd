package com.library.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.library.base.bean.LoginInfo;

import java.util.UUID;

/**
 * The signed-in session (token, user, account and the RSA-encrypted password for auto-login),
 * the addresses the server's config gives, and the device id, kept in the SharedPreferences file
 * "umeet_session". SdkSecuredPreference is this store under its second name: the same file and
 * keys. It uses the application context PrefsManager was given.
 */
public class SecureSessionStore {
    private static final String FILE_NAME = "umeet_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_UMEET_URL = "umeetUrl";
    private static final String KEY_FEEDBACK_URL = "feedbackUrl";
    private static final String KEY_AUTH_TYPE = "authType";
    private static final String KEY_UUID = "uuid";

    private static SecureSessionStore instance;

    public static synchronized SecureSessionStore getInstance() {
        if (instance == null) {
            instance = new SecureSessionStore();
        }
        return instance;
    }

    SharedPreferences getPreferences() {
        return PrefsManager.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return getPreferences().getString(key, "");
    }

    private void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * The login token, or "" when signed out.
     */
    public String getToken() {
        return getString(KEY_TOKEN);
    }

    public void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    /**
     * The signed-in user, stored as JSON; null when none is stored.
     */
    public LoginInfo.UserBean getUserInfo() {
        String json = getString(KEY_USER);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginInfo.UserBean.class);
    }

    public void setUser(LoginInfo.UserBean user) {
        putString(KEY_USER, user == null ? "" : new Gson().toJson(user));
    }

    /**
     * The account last signed in with, as formatted for login.
     */
    public String getUserName() {
        return getString(KEY_ACCOUNT);
    }

    public void setAccount(String account) {
        putString(KEY_ACCOUNT, account);
    }

    /**
     * The password as sent at login (RSA-encrypted), resent as it is by auto-login.
     */
    public String getLoginPwd() {
        return getString(KEY_PASSWORD);
    }

    public void setPassword(String password) {
        putString(KEY_PASSWORD, password);
    }

    /**
     * The H5 home page (the server config's MOBILE_DOMAIN).
     */
    public String getUmeetUrl() {
        return getString(KEY_UMEET_URL);
    }

    public void setUmeetUrl(String umeetUrl) {
        putString(KEY_UMEET_URL, umeetUrl);
    }

    public String getFeedbackUrl() {
        return getString(KEY_FEEDBACK_URL);
    }

    public void setFeedbackUrl(String feedbackUrl) {
        putString(KEY_FEEDBACK_URL, feedbackUrl);
    }

    public void setAuthType(String authType) {
        putString(KEY_AUTH_TYPE, authType);
    }

    /**
     * This install's device id: made once, then kept.
     */
    public String getUuid() {
        synchronized (SecureSessionStore.class) {
            String uuid = getString(KEY_UUID);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                getPreferences().edit().putString(KEY_UUID, uuid).commit();
            }
            return uuid;
        }
    }
}

package com.library.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.library.base.bean.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each store keeps a value written under one of its names for the other name.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoresTest {

    @Test
    public void settingsWrittenAsSdkInsecurityPreferenceAreReadAsPrefsManager() {
        PrefsManager.init(RuntimeEnvironment.getApplication());
        SdkInsecurityPreference.getInstance().setLoginIp("https://meeting.test/");
        SdkInsecurityPreference.getInstance().setCameraSet(false);
        PrefsManager.getInstance().setLanguage("fr");

        assertEquals("https://meeting.test/", PrefsManager.getInstance().getLoginIp());
        assertFalse(PrefsManager.getInstance().getCameraSet());
        assertTrue(PrefsManager.getInstance().getMicrophoneSet());
        assertEquals("fr", SdkInsecurityPreference.getInstance().getLanguage(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void sessionWrittenAsSecureSessionStoreIsReadAsSdkSecuredPreference() {
        PrefsManager.init(RuntimeEnvironment.getApplication());
        SecureSessionStore.getInstance().setToken("t-1");
        SecureSessionStore.getInstance().setAccount("alice");
        SecureSessionStore.getInstance().setPassword("cipher");
        SecureSessionStore.getInstance().setUser(new Gson().fromJson("{\"id\":\"1001\",\"name\":\"Alice\"}", LoginInfo.UserBean.class));

        SdkSecuredPreference store = SdkSecuredPreference.getInstance();
        assertEquals("t-1", store.getToken());
        assertEquals("alice", store.getUserName());
        assertEquals("cipher", store.getLoginPwd());
        assertEquals("1001", store.getUserInfo().getId());
        assertEquals(SecureSessionStore.getInstance().getUuid(), store.getUuid());
    }
}

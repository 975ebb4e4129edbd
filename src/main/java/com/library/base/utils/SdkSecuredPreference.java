package com.library.base.utils;

/**
 * SecureSessionStore under its second name: the same session file and keys, so a value written
 * through either name is read through the other.
 */
public class SdkSecuredPreference extends SecureSessionStore {
    private static SdkSecuredPreference instance;

    public static synchronized SdkSecuredPreference getInstance() {
        if (instance == null) {
            instance = new SdkSecuredPreference();
        }
        return instance;
    }
}

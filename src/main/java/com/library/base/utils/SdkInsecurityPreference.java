package com.library.base.utils;

/**
 * PrefsManager under its second name: the same settings file and keys, so a value written
 * through either name is read through the other.
 */
public class SdkInsecurityPreference extends PrefsManager {
    private static SdkInsecurityPreference instance;

    public static synchronized SdkInsecurityPreference getInstance() {
        if (instance == null) {
            instance = new SdkInsecurityPreference();
        }
        return instance;
    }
}

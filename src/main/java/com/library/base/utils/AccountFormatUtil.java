package com.library.base.utils;

/**
 * AccountUtils under the name the login screen uses.
 */
public class AccountFormatUtil {

    public static String formatAccount(String account) {
        return AccountUtils.formatAccount(account);
    }
}

package com.library.base.utils;

public class AccountUtils {

    /**
     * The account as it is sent and stored: trimmed, "" for null. Formatting it again changes
     * nothing.
     */
    public static String formatAccount(String account) {
        return account == null ? "" : account.trim();
    }
}

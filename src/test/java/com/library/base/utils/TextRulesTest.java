package com.library.base.utils;

import static org.junit.Assert.*;

import android.content.Context;

import com.library.base.bean.MeetingAsyncErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void meetingInputsAndServerAddresses() {
        assertTrue(ObjectUtils.isNumber("123456789"));
        assertFalse(ObjectUtils.isNumber("12345 6789"));
        assertTrue(ObjectUtils.isUrl("https://meet.example.com/j/123456789"));
        assertFalse(ObjectUtils.isUrl("meet.example.com/j/123456789"));
        assertTrue(ObjectUtils.isValidAddress("meet.example.com:8443"));
        assertFalse(ObjectUtils.isValidAddress("not an address"));
        // The stored account is formatted again when the login screen prefills it.
        assertEquals("alice", AccountFormatUtil.formatAccount(AccountUtils.formatAccount(" alice ")));
        assertEquals("", AccountFormatUtil.formatAccount(null));
    }

    @Test
    public void languageCodesAndErrorTexts() {
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleUtils.getLocale("zh"));
        Context french = LocaleUtils.attachLanguage(context, "fr");
        assertEquals(Locale.FRENCH, LocaleUtils.getCurrentLocale(french));
        // Codes without a constant fall back to the unknown-error text.
        assertEquals(context.getString(com.library.base.R.string.meeting_error_unknown),
                MeetingAsyncErrorCode.getValue(50).getMessage(context));
    }

    @Test
    public void clearAllCacheEmptiesBothCacheFolders() throws Exception {
        File nested = new File(context.getCacheDir(), "img/a.png");
        nested.getParentFile().mkdirs();
        nested.createNewFile();
        new File(context.getExternalCacheDir(), "b.tmp").createNewFile();
        CacheUtil.clearAllCache(context);
        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
    }
}

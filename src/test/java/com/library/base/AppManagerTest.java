package com.library.base;

import static org.junit.Assert.*;

import android.app.Activity;

import com.library.base.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    private static Activity open() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void finishAllExceptClosesTheOthersAndClearForgetsThem() {
        // BaseApplication is the app and tracks each activity it sees created.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Activity first = open();
        Activity kept = open();
        Activity last = open();

        AppManager.finishAllExcept(kept);

        assertTrue(first.isFinishing());
        assertFalse(kept.isFinishing());
        assertTrue(last.isFinishing());

        Activity other = open();
        Activity current = open();
        AppManager.finishAllAndClear(current);
        assertTrue(other.isFinishing());
        assertFalse(current.isFinishing());

        // current is no longer tracked, so a later sweep leaves it alone.
        Activity next = open();
        AppManager.finishAllExcept(next);
        assertFalse(current.isFinishing());
    }
}

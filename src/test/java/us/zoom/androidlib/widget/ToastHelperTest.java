package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    @Test
    public void newToastReplacesTheShownOne() {
        ToastHelper.showToast(RuntimeEnvironment.getApplication(), "first", Toast.LENGTH_LONG);
        Toast first = ToastHelper.sToast;
        ToastHelper.showToast(RuntimeEnvironment.getApplication(), "second", Toast.LENGTH_SHORT, Gravity.TOP);
        assertNotSame(first, ToastHelper.sToast);
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP, ToastHelper.sToast.getGravity());

        ToastHelper.cancelToast();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ToastHelper.sToast).isCancelled());
    }

    @Test
    public void toastFromAnotherThreadIsShownOnTheMainThread() throws Exception {
        Thread worker = new Thread(() -> ToastHelper.showToast(RuntimeEnvironment.getApplication(), "later", Toast.LENGTH_SHORT));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("later", ShadowToast.getTextOfLatestToast());
    }
}

package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonTest {

    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void imageButtonDoubleTapFiresOnce() {
        ZMImageButton button = new ZMImageButton(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        wait(1000);
        button.performClick();
        wait(100);
        button.performClick();
        assertEquals(1, clicks[0]);
        wait(501);
        button.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void imageTextButtonDroppedTapsStillRestartTheWait() {
        ZMImageTextButton button = new ZMImageTextButton(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        View.OnClickListener listener = v -> clicks[0]++;
        button.setOnClickListener(listener);
        button.setOnClickListener(listener);
        wait(1000);
        button.performClick();
        wait(400);
        button.performClick();
        wait(400);
        button.performClick();
        assertEquals(1, clicks[0]);
    }
}

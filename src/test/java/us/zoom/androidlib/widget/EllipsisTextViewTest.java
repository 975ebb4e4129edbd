package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric measures text at one pixel a character and its ellipsize only cuts when nothing is
 * left, so the widths here are chosen around the 8-pixel fixed part of "%s missing".
 */
@RunWith(RobolectricTestRunner.class)
public class EllipsisTextViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final int format = activity.getResources().getIdentifier("ext_media_missing_title", "string", "android");

    private String show(int width, String text, int formatResId) {
        ZMEllipsisTextView view = new ZMEllipsisTextView(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view, width, 40);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        view.setEllipsisText(text, formatResId);
        view.getViewTreeObserver().dispatchOnPreDraw();
        return view.getText().toString();
    }

    @Test
    public void argumentFitsIntoTheWidthTheFormatLeaves() {
        assertEquals("Alice missing", show(120, "Alice", format));
        assertEquals(" missing", show(7, "Alice", format));
    }

    @Test
    public void rawTextShownWhenTheFormatFails() {
        assertEquals("Alice", show(120, "Alice", 0));
    }
}

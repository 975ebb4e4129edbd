package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric lays text out with no width, so a touch at x=0 lands on the first character and one
 * further right lands past the end: the link is put at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class TextViewLinkTest {

    private final List<String> heard = new ArrayList<>();
    private final ZMTextView view;

    public TextViewLinkTest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ZMTextView(activity);
        SpannableString text = new SpannableString("https://x.test now");
        text.setSpan(new URLSpan("https://x.test/?id=1"), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        view.setOnClickLinkListener(new ZMTextView.LinkClickListener() {
            @Override public void onClickText(String s) { heard.add("text " + s); }
            @Override public void onClickLink(String url) { heard.add("link " + url); }
        });
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view, 300, 100);
        activity.setContentView(parent);
        idle(0);
    }

    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    @Test
    public void linkTapIsDeliveredLaterWithItsUrl() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 0);
        assertEquals(List.of(), heard);
        idle(400);
        assertEquals(List.of("link https://x.test/?id=1"), heard);
    }

    @Test
    public void tapOutsideLinksIsATextClickAndCancelledTouchIsNothing() {
        touch(MotionEvent.ACTION_DOWN, 200);
        touch(MotionEvent.ACTION_UP, 200);
        idle(400);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_CANCEL, 0);
        touch(MotionEvent.ACTION_UP, 0);
        idle(400);
        assertEquals(List.of("text https://x.test now"), heard);
    }

    @Test
    public void twoQuickTapsAreDeliveredOnce() {
        touch(MotionEvent.ACTION_DOWN, 200);
        touch(MotionEvent.ACTION_UP, 200);
        idle(100);
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 0);
        idle(1000);
        assertEquals(List.of("link https://x.test/?id=1"), heard);
    }
}

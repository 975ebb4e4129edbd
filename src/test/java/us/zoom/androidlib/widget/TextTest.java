/*
 * Robolectric tests for text widgets. One view fits a name argument into the width a format string
 * leaves over, another delivers link taps after a delay and other taps as text clicks, and a span
 * builder is checked for where its spans fall. show() attaches a view at a given width and idles
 * so layout has run. Tap callbacks arrive only after idle() advances the main looper's clock.
 */
package us.zoom.androidlib.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric measures text at one pixel a character, its ellipsize only cuts when nothing is
 * left, and its layout puts a touch at x=0 on the first character and one further right past the
 * end: widths and links are placed around that.
 */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    private void show(View view, int width) {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view, width, 40);
        activity.setContentView(parent);
        idle(0);
    }

    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sets the text after layout, then dispatches pre-draw, which is when the view fits the
     * argument to its width. It returns the text actually shown.
     */
    private String ellipsized(int width, int formatResId) {
        ZMEllipsisTextView view = new ZMEllipsisTextView(activity);
        show(view, width);
        view.setEllipsisText("Alice", formatResId);
        view.getViewTreeObserver().dispatchOnPreDraw();
        return view.getText().toString();
    }

    @Test
    public void ellipsisArgumentFitsTheWidthTheFormatLeaves() {
        // "%s missing": the fixed part is 8 px.
        int format = activity.getResources().getIdentifier("ext_media_missing_title", "string", "android");
        // At 120 px "Alice" fits whole. At 7 px the 8 px fixed part already overflows, so the
        // argument is cut to nothing.
        assertEquals("Alice missing", ellipsized(120, format));
        assertEquals(" missing", ellipsized(7, format));
        // A format id of 0 means no format, so the text is the argument alone.
        assertEquals("Alice", ellipsized(120, 0));
    }

    private ZMTextView linkView() {
        ZMTextView view = new ZMTextView(activity);
        SpannableString text = new SpannableString("https://x.test now");
        text.setSpan(new URLSpan("https://x.test/?id=1"), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        view.setOnClickLinkListener(new ZMTextView.LinkClickListener() {
            @Override public void onClickText(String s) { heard.add("text " + s); }
            @Override public void onClickLink(String url) { heard.add("link " + url); }
        });
        show(view, 300);
        return view;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    @Test
    public void linkTapIsDeliveredLaterAndOtherTapsAreTextClicks() {
        ZMTextView view = linkView();
        // x=0 lands on the linked first character, yet nothing is reported until time passes.
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_UP, 0);
        assertEquals(List.of(), heard);
        idle(400);
        // x=200 is past the end of the 18-character text, so the tap counts as a text click and
        // carries the whole text.
        touch(view, MotionEvent.ACTION_DOWN, 200);
        touch(view, MotionEvent.ACTION_UP, 200);
        idle(400);
        // The link reports the span's URL rather than the visible text, and it arrives before the
        // later text click.
        assertEquals(List.of("link https://x.test/?id=1", "text https://x.test now"), heard);
    }

    @Test
    public void cancelledTouchIsNothingAndTwoQuickTapsAreOne() {
        ZMTextView view = linkView();
        touch(view, MotionEvent.ACTION_DOWN, 0);
        // The cancel ends the gesture, so the following up has no down to pair with and reports
        // nothing.
        touch(view, MotionEvent.ACTION_CANCEL, 0);
        touch(view, MotionEvent.ACTION_UP, 0);
        idle(400);
        touch(view, MotionEvent.ACTION_DOWN, 200);
        touch(view, MotionEvent.ACTION_UP, 200);
        // Only 100 ms pass before the next tap, so the two taps count as one and only the later
        // tap, on the link, is reported.
        idle(100);
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_UP, 0);
        // A 1000 ms wait lets the pending link callback fire.
        idle(1000);
        assertEquals(List.of("link https://x.test/?id=1"), heard);
    }

    @Test
    public void styledTextSpansEveryMatchTheAppendedPartAndTheImagePlaceholder() {
        StyledStringBuilder text = new StyledStringBuilder("aaaa");
        // Every match of "aa" in "aaaa" gets its own span, at 0 to 2 and at 2 to 4.
        text.applyStyles("aa", new StyleSpan(1));
        assertEquals(1, text.getSpans(0, 2, CharacterStyle.class).length);
        assertEquals(1, text.getSpans(2, 4, CharacterStyle.class).length);
        StyleSpan bold = new StyleSpan(1);
        ImageSpan image = new ImageSpan(new ColorDrawable());
        // appendSpan places bold over "abc" at 4 to 7. appendImage adds a one-character
        // placeholder at 7 to 8 carrying the image, followed by the plain text "hi".
        text.appendSpan("abc", bold).appendImage("hi", image);
        assertEquals("aaaaabc.hi", text.toString());
        assertArrayEquals(new int[] {4, 7, 7, 8}, new int[] {text.getSpanStart(bold), text.getSpanEnd(bold), text.getSpanStart(image), text.getSpanEnd(image)});
    }
}

/*
 * Tracks each touch from down to up with isCanceled, which cancel events and long presses set. A
 * clean up event makes onTap find the ClickableSpan under the finger, if any, store its text and
 * URL in LinkState, and post a LinkClickRunnable delayed by the double-tap timeout. All pending
 * state lives in the one LinkState owned by the view.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A text view that reports a tap on one of its links, or on its text, a moment later unless the
 * touch turned into a long press or was cancelled meanwhile.
 */
public class ZMTextView extends TextView {

    public interface LinkClickListener {
        void onClickText(String text);

        void onClickLink(String url);
    }

    /**
     * The pending tap: the link's text and URL, and the view it was on.
     */
    static class LinkState {
        /**
         * Delayed taps always run on the main looper, whatever thread builds the state.
         */
        final Handler mHandler = new Handler(Looper.getMainLooper());
        Runnable mRunnable;
        boolean isCanceled;
        /**
         * A weak reference keeps the delayed task from holding the view alive.
         */
        WeakReference<ZMTextView> mTextView;
        /**
         * linkUrl holds the span's visible text, and url holds the URLSpan's target, or null for
         * other clickable spans or no span.
         */
        CharSequence linkUrl;
        String url;
    }

    private final LinkState mLinkState = new LinkState();
    private LinkClickListener mLinkClickListener;

    public ZMTextView(Context context) {
        super(context);
    }

    public ZMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickLinkListener(LinkClickListener listener) {
        mLinkClickListener = listener;
    }

    public LinkClickListener getOnClickLinkListener() {
        return mLinkClickListener;
    }

    /**
     * super runs first so normal text handling and long-press detection still happen. Once a
     * listener is set, the event is always claimed, so the up event keeps arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (mLinkClickListener == null) {
            return handled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts uncancelled.
                mLinkState.isCanceled = false;
                break;
            case MotionEvent.ACTION_UP:
                if (!mLinkState.isCanceled) {
                    onTap(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mLinkState.isCanceled = true;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performLongClick() {
        // The flag is set before super so the up event that ends a long press posts no tap.
        mLinkState.isCanceled = true;
        return super.performLongClick();
    }

    /**
     * Both fields are cleared first, so a tap away from any span leaves them null. The touch is
     * mapped into layout coordinates by removing the total padding and adding the scroll, then
     * turned into a character offset. Only the first ClickableSpan at that offset is used.
     */
    private void onTap(MotionEvent event) {
        mLinkState.linkUrl = null;
        mLinkState.url = null;
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout != null && text instanceof Spanned) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            Spanned spanned = (Spanned) text;
            ClickableSpan[] spans = spanned.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
                mLinkState.linkUrl = spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0]));
                if (spans[0] instanceof URLSpan) {
                    mLinkState.url = ((URLSpan) spans[0]).getURL();
                }
            }
        }
        mLinkState.mTextView = new WeakReference<>(this);
        mLinkState.mRunnable = new LinkClickRunnable(mLinkState);
        mLinkState.mHandler.postDelayed(mLinkState.mRunnable, ViewConfiguration.getDoubleTapTimeout());
    }
}

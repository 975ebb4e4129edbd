package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A tip bubble; touches on it never reach the views beneath.
 */
public class ZMTip extends FrameLayout {

    public ZMTip(Context context) {
        this(context, null);
    }

    public ZMTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new TipTouchHandler(this));
    }
}

/*
 * Adds nothing to CheckedTextView: both constructors pass straight through, so it behaves and
 * inflates exactly like the platform class.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * The check mark of a menu row.
 */
public class ZMCheckedTextView extends CheckedTextView {

    public ZMCheckedTextView(Context context) {
        super(context);
    }

    public ZMCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

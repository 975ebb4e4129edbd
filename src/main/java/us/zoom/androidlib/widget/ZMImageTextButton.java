package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with text and an image (a compound drawable) whose click listener ignores a second tap
 * within 500 ms.
 */
public class ZMImageTextButton extends Button {

    OnClickListener mOnClickListener;
    private ImageTextButtonClickListener mClickFilter;

    public ZMImageTextButton(Context context) {
        super(context);
    }

    public ZMImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
        // One filter per button, created on first use: it keeps the time of the last tap.
        if (mClickFilter == null) {
            mClickFilter = new ImageTextButtonClickListener(this);
        }
        super.setOnClickListener(mClickFilter);
    }
}

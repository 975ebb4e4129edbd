package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button whose click listener ignores a second tap within 500 ms.
 */
public class ZMImageButton extends ImageButton {

    OnClickListener mOnClickListener;
    private ImageButtonClickListener mClickFilter;

    public ZMImageButton(Context context) {
        super(context);
    }

    public ZMImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
        // One filter per button, created on first use: it keeps the time of the last tap.
        if (mClickFilter == null) {
            mClickFilter = new ImageButtonClickListener(this);
        }
        super.setOnClickListener(mClickFilter);
    }
}

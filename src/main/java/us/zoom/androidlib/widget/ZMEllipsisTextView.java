package us.zoom.androidlib.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a formatted string whose one %s argument is cut with an ellipsis to fit the width the
 * rest of the format leaves.
 */
public class ZMEllipsisTextView extends TextView {

    int mFormatResId;
    String mText;

    public ZMEllipsisTextView(Context context) {
        super(context);
    }

    public ZMEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The format resource must hold exactly one %s. The text is fitted before the next draw.
     */
    public void setEllipsisText(String text, int formatResId) {
        mText = text;
        mFormatResId = formatResId;
        getViewTreeObserver().addOnPreDrawListener(new EllipsisPreDrawListener(this));
        invalidate();
    }

    String getEllipsizedText(String text, String fixedPart) {
        TextPaint paint = getPaint();
        float avail = getWidth() - getPaddingLeft() - getPaddingRight() - paint.measureText(fixedPart);
        return TextUtils.ellipsize(text, paint, avail, TextUtils.TruncateAt.END).toString();
    }
}

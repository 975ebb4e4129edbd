/*
 * Runs once, just before the text view's next draw. It sets the view's text to the format resource
 * filled with an ellipsized form of the stored text, and falls back to the raw text if anything
 * throws.
 */
package us.zoom.androidlib.widget;

import android.view.ViewTreeObserver;

class EllipsisPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ZMEllipsisTextView textView;

    EllipsisPreDrawListener(ZMEllipsisTextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this a one-shot pass, even though the setText call below can
        // trigger more layouts and draws.
        this.textView.getViewTreeObserver().removeOnPreDrawListener(this);

        try {
            // The format filled with "" gives only its fixed part, which getEllipsizedText
            // receives alongside mText.
            this.textView.setText(this.textView.getResources().getString(this.textView.mFormatResId, this.textView.getEllipsizedText(this.textView.mText, this.textView.getResources().getString(this.textView.mFormatResId, ""))));
        } catch (Exception e) {
            this.textView.setText(this.textView.mText);
        }

        // Returning true lets the current draw go ahead.
        return true;
    }
}

/*
 * Closes the color and line-width popup when the touched view is touched, and hides its dismiss
 * overlay along with it.
 */
package com.belrozo.annotate;

import android.view.MotionEvent;
import android.view.View;

class ColorPopupDismissTouchListener implements View.OnTouchListener {
    final ShareScreenAnnoToolbar toolbar;

    ColorPopupDismissTouchListener(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.toolbar = shareScreenAnnoToolbar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only when both toolbar fields are set, so a touch before either exists does nothing
        // instead of throwing.
        if (!(this.toolbar.mColorAndLineWidthView == null || this.toolbar.mColorDismissView == null)) {
            this.toolbar.mColorAndLineWidthView.dismiss();
            this.toolbar.mColorDismissView.setVisibility(View.GONE);
        }
        // Returning false lets the touch carry on to the view's own handling.
        return false;
    }
}

package com.belrozo.annotate;

import android.view.MotionEvent;
import android.view.View;

class ColorPopupDismissTouchListener implements View.OnTouchListener {
     final /* synthetic */ ShareScreenAnnoToolbar this$0;

    ColorPopupDismissTouchListener(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.this$0 = shareScreenAnnoToolbar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only when both the popup and the dismiss view exist; if either is null, nothing is
        // dismissed or hidden.
        if (!(this.this$0.mColorAndLineWidthView == null || this.this$0.mColorDismissView == null)) {
            this.this$0.mColorAndLineWidthView.dismiss();
            this.this$0.mColorDismissView.setVisibility(View.GONE);
        }
        // Never consumes the touch, so the touched view's own handling still runs.
        return false;
    }
}

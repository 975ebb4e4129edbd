/*
 * Wraps the image button's click listener so that any click within 500 ms of the previous one is
 * dropped.
 */
package us.zoom.androidlib.widget;

import android.os.SystemClock;
import android.view.View;

class ImageButtonClickListener implements View.OnClickListener {
    final ZMImageButton imageButton;
    private long lastClickTime;

    ImageButtonClickListener(ZMImageButton imageButton) {
        this.imageButton = imageButton;
        this.lastClickTime = 0;
    }

    @Override
    public void onClick(View view) {
        if (this.imageButton.mOnClickListener != null) {
            long currentTimeMillis = SystemClock.elapsedRealtime();
            // elapsedRealtime counts from boot and ignores wall-clock changes. The time is stored
            // even for dropped clicks, so taps at 1000, 1400 and 2000 ms fire at 1000 and 2000,
            // and a steady 400 ms rhythm lets only its first tap through.
            if (currentTimeMillis - this.lastClickTime > 500) {
                this.imageButton.mOnClickListener.onClick(view);
            }
            this.lastClickTime = currentTimeMillis;
        }
    }
}

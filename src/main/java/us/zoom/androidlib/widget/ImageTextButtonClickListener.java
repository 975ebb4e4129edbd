/*
 * Applies the same 500 ms debounce as ImageButtonClickListener to the image-text button: a click
 * reaches mOnClickListener only when more than 500 ms of SystemClock.elapsedRealtime have passed
 * since the last recorded click.
 */
package us.zoom.androidlib.widget;

import android.os.SystemClock;
import android.view.View;

class ImageTextButtonClickListener implements View.OnClickListener {
    final ZMImageTextButton imageTextButton;
    private long lastClickTime;

    ImageTextButtonClickListener(ZMImageTextButton imageTextButton) {
        this.imageTextButton = imageTextButton;
        // Starting from 0, the first click gets through once the device has been up for more than
        // 500 ms.
        this.lastClickTime = 0;
    }

    @Override
    public void onClick(View view) {
        // While no listener is set, clicks are ignored and lastClickTime stays unchanged.
        if (!(this.imageTextButton.mOnClickListener == null)) {
            long currentTimeMillis = SystemClock.elapsedRealtime();
            if (currentTimeMillis - this.lastClickTime > 500) {
                this.imageTextButton.mOnClickListener.onClick(view);
            }
            this.lastClickTime = currentTimeMillis;
        }
    }
}

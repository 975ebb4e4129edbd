/*
 * Holds a context, message, duration and gravity fixed at construction and passes them unchanged
 * to ToastHelper.showToast when run, so a toast call can be queued as a Runnable.
 */
package us.zoom.androidlib.widget;

import android.content.Context;

final class ShowToastRunnable implements Runnable {

    final Context context;

    final CharSequence message;

    final int duration;

    final int gravity;

    ShowToastRunnable(Context context, CharSequence message, int duration, int gravity) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.gravity = gravity;
    }

    @Override
    public void run() {
        ToastHelper.showToast(this.context, this.message, this.duration, this.gravity);
    }
}

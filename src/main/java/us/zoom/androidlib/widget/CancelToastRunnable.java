/*
 * Cancels the toast held in ToastHelper.sToast, if one exists.
 */
package us.zoom.androidlib.widget;

final class CancelToastRunnable implements Runnable {

    @Override
    public void run() {
        if (ToastHelper.sToast != null) {
            ToastHelper.sToast.cancel();
        }
    }
}

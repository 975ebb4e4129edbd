package us.zoom.androidlib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One shared toast: a new one cancels the one still showing. Calls from other threads are posted
 * to the main thread.
 */
public class ToastHelper {

    static Toast sToast;

    public static void showToast(Context context, CharSequence message, int duration) {
        showToast(context, message, duration, 0);
    }

    /**
     * A gravity of 0 keeps the toast's default position.
     */
    public static void showToast(Context context, CharSequence message, int duration, int gravity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(context, message, duration, gravity));
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context, message, duration);
        if (gravity != 0) {
            sToast.setGravity(gravity, 0, 0);
        }
        sToast.show();
    }

    public static void cancelToast() {
        new Handler(Looper.getMainLooper()).post(new CancelToastRunnable());
    }
}

package com.library.base.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.library.base.R;

/**
 * The app's one loading dialog, toasts and confirm dialogs. Loading, dismiss and toasts may be
 * called from any thread (the WebView's JavaScript thread among them): the work is posted to the
 * main thread. The confirm dialogs are made on the caller's thread, which must be the main one.
 */
public class DialogUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Dialog loadingDialog;
    private static Context loadingContext;

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static boolean isGone(Context context) {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * Shows the loading dialog over context (an activity), replacing one still shown.
     */
    public static void showLoading(final Context context) {
        runOnMain(() -> {
            dismissLoading();
            if (isGone(context)) return;
            Dialog dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCanceledOnTouchOutside(false);
            loadingDialog = dialog;
            loadingContext = context;
            dialog.show();
        });
    }

    /**
     * Closes the loading dialog, if any. One whose activity is already destroyed is only dropped.
     */
    public static void dismiss() {
        runOnMain(DialogUtils::dismissLoading);
    }

    private static void dismissLoading() {
        Dialog dialog = loadingDialog;
        Context context = loadingContext;
        loadingDialog = null;
        loadingContext = null;
        if (dialog == null || !dialog.isShowing()) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        dialog.dismiss();
    }

    public static void showToastMessage(Context context, final String message) {
        final Context appContext = context.getApplicationContext();
        runOnMain(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Shows message with OK and Cancel; listener gets the button (BUTTON_POSITIVE or
     * BUTTON_NEGATIVE) before the dialog closes.
     */
    public static Dialog showConfirm(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Shows message with one OK button, which hands its click to listener and closes the dialog.
     */
    public static Dialog showConfirm(Context context, String message, final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (d, which) -> listener.onClick(dialog.getButton(which)));
        dialog.show();
        return dialog;
    }
}

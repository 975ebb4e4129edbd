/*
 * Holds the static listener and screen flag that HomeKeyReceiver reads and writes, and manages
 * that receiver's registration. The receiver is registered once, on the application context. Later
 * registerListener calls only swap the listener, and unregisterListener clears all the state.
 */
package com.library.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateMonitor {


    private static BroadcastReceiver mReceiver;

    static OnHomePressedListener listener;
    static boolean screenOn;

    public static void registerListener(Context context, OnHomePressedListener onHomePressedListener) {
        if (mReceiver == null) {
            mReceiver = getReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // The application context keeps the registration independent of the calling component;
            // unregister uses the same context.
            context.getApplicationContext().registerReceiver(mReceiver, filter);
        }
        listener = onHomePressedListener;
    }

    private static BroadcastReceiver getReceiver() {
        return new HomeKeyReceiver();
    }


    public static void unregisterListener(Context context) {
        if (mReceiver != null)
            context.getApplicationContext().unregisterReceiver(mReceiver);

        mReceiver = null;
        screenOn = false;
        listener = null;
    }

    public interface OnHomePressedListener {
        void onHomePressed();
    }
}

/*
 * Turns system broadcasts into updates of the static state in ScreenStateMonitor. Closing system
 * dialogs for the home key or recent apps notifies the registered listener, and a screen-on
 * broadcast marks the screen as on.
 */
package com.library.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class HomeKeyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                String reason = intent.getStringExtra("reason");
                // The home and recent-apps reasons both call onHomePressed; other reasons are
                // ignored.
                if (TextUtils.equals(reason, "homekey")) {
                    if (ScreenStateMonitor.listener != null) {
                        ScreenStateMonitor.listener.onHomePressed();
                    }
                } else if (TextUtils.equals(reason, "recentapps")) {
                    if (ScreenStateMonitor.listener != null) {
                        ScreenStateMonitor.listener.onHomePressed();
                    }
                }
                break;
            case Intent.ACTION_SCREEN_ON:
                // Inside this case the comparison is always true, so screenOn becomes true;
                // nothing here sets it back to false.
                ScreenStateMonitor.screenOn = TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_ON);
                break;
        }
    }
}

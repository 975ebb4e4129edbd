/*
 * Watches key events on a view and passes the back key to the annotation toolbar's back handling.
 */
package com.belrozo.annotate;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

class BackKeyListener implements View.OnKeyListener {
    final ShareScreenAnnoToolbar toolbar;

    BackKeyListener(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.toolbar = shareScreenAnnoToolbar;
    }

    @Override
    public boolean onKey(View v, int keyCode, @NonNull KeyEvent event) {
        // Acting only on ACTION_UP makes one press and release fire the handler once, not twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.toolbar.onBackPressed();
        }
        // Returning false leaves the event unconsumed, so other handlers and default processing
        // still see it.
        return false;
    }
}

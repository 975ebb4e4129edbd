/*
 * Runnable that opens the left drawer when open is true. Otherwise it closes the drawer, but only
 * if it is currently open.
 */
package cn.com.torrolio.umeet.activity;

import android.view.Gravity;

class DrawerToggleRunnable implements Runnable {
    final WebBridgeActivity activity;
    final boolean open;

    DrawerToggleRunnable(WebBridgeActivity activity, boolean open) {
        this.activity = activity;
        this.open = open;
    }

    @Override
    public void run() {
        if (open) {
            activity.mDrawerLayout.openDrawer(Gravity.LEFT);
        } else if (activity.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            activity.mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }
}

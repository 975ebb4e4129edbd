/*
 * Wraps a toolbar click action in a Runnable so it can be posted or run later.
 */
package com.belrozo.annotate;

 class ClickToolbarRunnable implements Runnable {
    final ShareScreenAnnoToolbar toolbar;

    ClickToolbarRunnable(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.toolbar = shareScreenAnnoToolbar;
    }

    @Override
    public void run() {
        this.toolbar.clickToolBar();
    }
}

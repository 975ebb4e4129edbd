/*
 * Wraps showing the toolbar in a Runnable so it can be posted or run later.
 */
package com.belrozo.annotate;

 class ShowToolbarRunnable implements Runnable {
    final ShareScreenAnnoToolbar toolbar;

    ShowToolbarRunnable(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.toolbar = shareScreenAnnoToolbar;
    }

    @Override
    public void run() {
        this.toolbar.showToolbar();
    }
}

/*
 * Wraps hiding of the toolbar's view in a Runnable so it can be posted or run later.
 */
package com.belrozo.annotate;

 class HideViewRunnable implements Runnable {
    final ShareScreenAnnoToolbar toolbar;

    HideViewRunnable(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.toolbar = shareScreenAnnoToolbar;
    }

    @Override
    public void run() {
        this.toolbar.hiddenView();
    }
}

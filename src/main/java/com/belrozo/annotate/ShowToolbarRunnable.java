package com.belrozo.annotate;

 /**
  * Wraps showToolbar() as a Runnable so it can be queued or delayed.
  */
 class ShowToolbarRunnable implements Runnable {
     final /* synthetic */ ShareScreenAnnoToolbar this$0;

    ShowToolbarRunnable(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.this$0 = shareScreenAnnoToolbar;
    }

    @Override
    public void run() {
        this.this$0.showToolbar();
    }
}

package com.belrozo.annotate;

 /**
  * Wraps clickToolBar() as a Runnable so it can be queued or delayed.
  */
 class ClickToolbarRunnable implements Runnable {
     final /* synthetic */ ShareScreenAnnoToolbar this$0;

    ClickToolbarRunnable(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.this$0 = shareScreenAnnoToolbar;
    }

    @Override
    public void run() {
        this.this$0.clickToolBar();
    }
}

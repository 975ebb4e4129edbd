package com.belrozo.annotate;

 /**
  * Wraps hiddenView() as a Runnable so it can be queued or delayed.
  */
 class HideViewRunnable implements Runnable {
     final /* synthetic */ ShareScreenAnnoToolbar this$0;

    HideViewRunnable(ShareScreenAnnoToolbar shareScreenAnnoToolbar) {
        this.this$0 = shareScreenAnnoToolbar;
    }

    @Override
    public void run() {
        this.this$0.hiddenView();
    }
}

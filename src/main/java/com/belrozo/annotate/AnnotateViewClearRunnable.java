package com.belrozo.annotate;

/**
 * Wraps AnnotateView.clear() as a Runnable so the clear can be queued or scheduled.
 */
class AnnotateViewClearRunnable implements Runnable {
     final /* synthetic */ AnnotateView this$0;

    AnnotateViewClearRunnable(AnnotateView annotateView) {
        this.this$0 = annotateView;
    }

    @Override
    public void run() {
        this.this$0.clear();
    }
}

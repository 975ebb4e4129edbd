/*
 * Wraps a clear of the held annotation view in a Runnable so it can be posted or run later.
 */
package com.belrozo.annotate;

class AnnotateViewClearRunnable implements Runnable {
    final AnnotateView annotateView;

    AnnotateViewClearRunnable(AnnotateView annotateView) {
        this.annotateView = annotateView;
    }

    @Override
    public void run() {
        this.annotateView.clear();
    }
}

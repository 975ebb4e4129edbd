/*
 * Wraps a resize of the annotation window in a Runnable so it can be posted or run later.
 */
package com.belrozo.annotate;

class UpdateAnnotateSizeRunnable implements Runnable {
    final AnnotateDrawingView drawingView;

    UpdateAnnotateSizeRunnable(AnnotateDrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public void run() {
        this.drawingView.updateAnnotateWndSize();
    }
}

package com.belrozo.annotate;

/**
 * Resizes the annotate window only; unlike UpdateSizeAndPenRunnable, it never changes the pen.
 */
class UpdateAnnotateSizeRunnable implements Runnable {
     final /* synthetic */ AnnotateDrawingView this$0;

    UpdateAnnotateSizeRunnable(AnnotateDrawingView drawingView) {
        this.this$0 = drawingView;
    }

    @Override
    public void run() {
        this.this$0.updateAnnotateWndSize();
    }
}

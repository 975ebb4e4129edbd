package com.belrozo.annotate;

class UpdateSizeAndPenRunnable implements Runnable {
     final /* synthetic */ AnnotateDrawingView this$0;

    UpdateSizeAndPenRunnable(AnnotateDrawingView drawingView) {
        this.this$0 = drawingView;
    }

    @Override
    public void run() {
        this.this$0.updateAnnotateWndSize();
        // Sets a pen only when no tool is active, so a tool the user already chose is kept.
        if (AnnoToolType.ANNO_TOOL_TYPE_NONE == AnnotateDrawingView.mAnnoDataMgr.getTool()) {
            this.this$0.checkAndSetAnnoPen();
        }
    }
}

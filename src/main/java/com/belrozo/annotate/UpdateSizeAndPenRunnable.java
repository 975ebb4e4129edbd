/*
 * Resizes the annotation window, then sets a pen if no tool is chosen yet.
 */
package com.belrozo.annotate;

class UpdateSizeAndPenRunnable implements Runnable {
    final AnnotateDrawingView drawingView;

    UpdateSizeAndPenRunnable(AnnotateDrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public void run() {
        this.drawingView.updateAnnotateWndSize();
        // The tool is read from the static data manager after the resize, and a pen is set only
        // when the tool is NONE.
        if (AnnoToolType.ANNO_TOOL_TYPE_NONE == AnnotateDrawingView.mAnnoDataMgr.getTool()) {
            this.drawingView.checkAndSetAnnoPen();
        }
    }
}

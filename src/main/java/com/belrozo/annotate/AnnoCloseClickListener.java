/*
 * Turns a click on any view it is attached to into a call that closes the held drawing view's
 * annotation toolbar.
 */
package com.belrozo.annotate;

import android.view.View;

class AnnoCloseClickListener implements View.OnClickListener {
    final AnnotateDrawingView drawingView;

    AnnoCloseClickListener(AnnotateDrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public void onClick(View v) {
        this.drawingView.closeAnnoToolbar();
    }
}

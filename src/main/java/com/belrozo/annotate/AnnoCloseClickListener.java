package com.belrozo.annotate;

import android.view.View;

/**
 * Click handler that closes the annotation toolbar of the owning drawing view.
 */
class AnnoCloseClickListener implements View.OnClickListener {
     final /* synthetic */ AnnotateDrawingView this$0;

    AnnoCloseClickListener(AnnotateDrawingView drawingView) {
        this.this$0 = drawingView;
    }

    @Override
    public void onClick(View v) {
        this.this$0.closeAnnoToolbar();
    }
}

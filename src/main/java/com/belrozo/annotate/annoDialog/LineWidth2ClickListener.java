package com.belrozo.annotate.annoDialog;

import android.view.View;

/**
 * An OnClickListener for when the user presses on the line width option that sets the
 * annotation line width to 2.
 */
class LineWidth2ClickListener implements View.OnClickListener {
    private final AnnotateLineView annoLineView;

    /**
     * Create a new LineWidth2ClickListener that sets the annotation line width to 2.
     * @param annoLineView The AnnotateLineView in which to set the selection area for.
     */
    LineWidth2ClickListener(AnnotateLineView annoLineView) {
        this.annoLineView = annoLineView;
    }

    @Override
    public void onClick(View view) {
        if (annoLineView.mListeners != null) {
            annoLineView.mListeners.onAnnoWidthChanged(2);
        }
        // The highlight moves even when no listener is registered, so the shown width can change
        // without any listener being told.
        annoLineView.updateSelection(annoLineView.mLine2);
    }
}

package com.belrozo.annotate.annoDialog;

import android.view.View;

/**
 * An OnClickListener for when the user presses on the line width option that sets the
 * annotation line width to 12.
 */
class LineWidth12ClickListener implements View.OnClickListener {
    private final AnnotateLineView annoLineView;

    /**
     * Create a new LineWidth12ClickListener that sets the annotation line width to 12.
     * @param annoLineView The AnnotateLineView in which to set the selection area for.
     */
    LineWidth12ClickListener(AnnotateLineView annoLineView) {
        this.annoLineView = annoLineView;
    }

    @Override
    public void onClick(View view) {
        // Passes 12, the largest of the widths these listeners offer (2, 4, 8, 12), only when a
        // listener is registered.
        if (annoLineView.mListeners != null) {
            annoLineView.mListeners.onAnnoWidthChanged(12);
        }
        annoLineView.updateSelection(annoLineView.mLine12);
    }
}

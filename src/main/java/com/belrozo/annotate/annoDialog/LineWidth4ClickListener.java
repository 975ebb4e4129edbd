package com.belrozo.annotate.annoDialog;

import android.view.View;

/**
 * An OnClickListener for when the user presses on the line width option that sets the
 * annotation line width to 4.
 */
class LineWidth4ClickListener implements View.OnClickListener {
    private final AnnotateLineView annoLineView;

    /**
     * Create a new LineWidth4ClickListener that sets the annotation line width to 4.
     * @param annoLineView The AnnotateLineView in which to set the selection area for.
     */
    LineWidth4ClickListener(AnnotateLineView annoLineView) {
        this.annoLineView = annoLineView;
    }

    @Override
    public void onClick(View view) {
        // The width reaches the listener before the highlight moves; moving the highlight runs
        // whether or not a listener is registered.
        if (annoLineView.mListeners != null) {
            annoLineView.mListeners.onAnnoWidthChanged(4);
        }
        annoLineView.updateSelection(annoLineView.mLine4);
    }
}

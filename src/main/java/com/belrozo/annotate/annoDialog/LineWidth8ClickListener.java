package com.belrozo.annotate.annoDialog;

import android.view.View;

/**
 * An OnClickListener for when the user presses on the line width option that sets the
 * annotation line width to 8.
 */
class LineWidth8ClickListener implements View.OnClickListener {
    private final AnnotateLineView annoLineView;

    /**
     * Create a new LineWidth8ClickListener that sets the annotation line width to 8.
     * @param annoLineView The AnnotateLineView in which to set the selection area for.
     */
    LineWidth8ClickListener(AnnotateLineView annoLineView) {
        this.annoLineView = annoLineView;
    }

    @Override
    public void onClick(View view) {
        // The listener is read on each click, so one attached later takes effect; the value 8 is
        // passed as a plain number.
        if (annoLineView.mListeners != null) {
            annoLineView.mListeners.onAnnoWidthChanged(8);
        }
        annoLineView.updateSelection(annoLineView.mLine8);
    }
}

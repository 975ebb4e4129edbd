package com.belrozo.annotate.annoDialog;

import android.view.View;

import com.belrozo.annotate.AnnotateDrawingView;

/**
 * When the the user clicks "Clear"->"My" in AnnotateClearView.
 */
class ClearMyClickListener implements View.OnClickListener {
    /**
     * ClearMyClickListener
     */
    private final AnnotateClearView annoClearView;

    /**
     * Construct a ClearMyClickListener that handles "Clearing" "My" annotations.
     * @param annoClearView The AnnotateClearView in which to send user clicks events to.
     */
    ClearMyClickListener(AnnotateClearView annoClearView) {
        this.annoClearView = annoClearView;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered the click does nothing; mListeners is read at click time, so
        // a listener set later still receives ANNO_CLEAR_MY.
        if (annoClearView.mListeners != null) {
            annoClearView.mListeners.onClearClicked(AnnotateDrawingView.AnnoClearType.ANNO_CLEAR_MY);
        }
    }
}

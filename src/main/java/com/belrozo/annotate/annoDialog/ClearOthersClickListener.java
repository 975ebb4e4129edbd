package com.belrozo.annotate.annoDialog;

import android.view.View;

import com.belrozo.annotate.AnnotateDrawingView;

/**
 * When the the user clicks "Clear"->"Others" in AnnotateClearView.
 */
class ClearOthersClickListener implements View.OnClickListener {
    private final AnnotateClearView annoClearView;

    /**
     * Construct a ClearOthersClickListener that handles "Clearing" "Others" annotations.
     * @param annoClearView The AnnotateClearView in which to send user clicks events to.
     */
    ClearOthersClickListener(AnnotateClearView annoClearView) {
        this.annoClearView = annoClearView;
    }

    @Override
    public void onClick(View view) {
        // The view's listener is read at click time, so one set after this object is built still
        // receives ANNO_CLEAR_OTHERS.
        if (annoClearView.mListeners != null) {
            annoClearView.mListeners.onClearClicked(AnnotateDrawingView.AnnoClearType.ANNO_CLEAR_OTHERS);
        }
    }
}

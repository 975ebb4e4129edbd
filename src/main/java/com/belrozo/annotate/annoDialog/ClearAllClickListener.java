package com.belrozo.annotate.annoDialog;

import android.view.View;

import com.belrozo.annotate.AnnotateDrawingView;

/**
 * When the the user clicks "Clear"->"All" in AnnotateClearView.
 */
class ClearAllClickListener implements View.OnClickListener {
    private final AnnotateClearView annoClearView;

    /**
     * Construct a ClearAllClickListener that handles a click event for clearing all annotations.
     * @param annoClearView The AnnotateClearView in which to send user clicks events to.
     */
    ClearAllClickListener(AnnotateClearView annoClearView) {
        this.annoClearView = annoClearView;
    }

    @Override
    public void onClick(View view) {
        // Without a registered listener the click is dropped silently; this class clears nothing
        // itself and only forwards ANNO_CLEAR_ALL to the view's listener.
        if (annoClearView.mListeners != null) {
            annoClearView.mListeners.onClearClicked(AnnotateDrawingView.AnnoClearType.ANNO_CLEAR_ALL);
        }
    }
}

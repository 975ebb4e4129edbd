package com.belrozo.annotate.annoDialog;

import android.view.View;

/**
 * When the user clicks on the save button of AnnotateMoreView.
 */
class SaveWbClickListener implements View.OnClickListener {
    private final AnnotateMoreView annoMoreView;

    SaveWbClickListener(AnnotateMoreView annoMoreView) {
        this.annoMoreView = annoMoreView;
    }

    /**
     * Only forwards the click; nothing is saved here when no listener is registered.
     */
    @Override
    public void onClick(View view) {
        if (annoMoreView.mListeners != null) {
            annoMoreView.mListeners.onSaveWbClicked();
        }
    }
}

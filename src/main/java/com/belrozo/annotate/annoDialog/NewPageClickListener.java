package com.belrozo.annotate.annoDialog;

import android.view.View;

/**
 * When the user clicks "New Page" in the AnnotateMoreView.
 */
class NewPageClickListener implements View.OnClickListener {
    private final AnnotateMoreView annoMoreView;

    /**
     * Initializes a NewPageClickListener to handle user clicks in "New Pages" in AnnotateMoreView.
     * @param annoMoreView The AnnotateMoreView that contains the "New Pages" button.
     */
    NewPageClickListener(AnnotateMoreView annoMoreView) {
        this.annoMoreView = annoMoreView;
    }

    /**
     * The view itself adds no page; with no listener registered the click has no effect at all.
     */
    @Override
    public void onClick(View view) {
        if (annoMoreView.mListeners != null) {
            annoMoreView.mListeners.onNewPageClicked();
        }
    }
}

package com.belrozo.annotate.annoDialog;

import android.view.View;

/**
 * When the user clicks the "Page Management" of AnnotateMoreView.
 */
class PageManagementClickListener implements View.OnClickListener {
    private final AnnotateMoreView annoMoreView;

    /**
     * Construct a PageManagementClickListener that handles a user clicking on the
     * "Page Management" button in AnnotateMoreView.
     * @param moreView The AnnotateMoreView that contains the "Page Management" button.
     */
    PageManagementClickListener(AnnotateMoreView moreView) {
        this.annoMoreView = moreView;
    }

    /**
     * Only forwards the click; mListeners is read at click time, so it may be set after this
     * listener is built.
     */
    @Override
    public void onClick(View view) {
        if (annoMoreView.mListeners != null) {
            annoMoreView.mListeners.onPageManagementClicked();
        }
    }
}

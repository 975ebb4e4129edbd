package com.belrozo.annotate.annoDialog;

import android.widget.PopupWindow;

/**
 * An OnDismissListener for when the user dismisses the PopupWindow for the annotate line width dialog.
 */
class LineWidthDismissListener implements PopupWindow.OnDismissListener {
    private final AnnotateLineView annoLineView;

    /**
     * Construct a LineWidthDismissListener that handles what happens when the
     * line width popup is dismissed.
     *
     * @param annoLineView The AnnotateLineView whose listeners are notified.
     */
    LineWidthDismissListener(AnnotateLineView annoLineView) {
        this.annoLineView = annoLineView;
    }

    /**
     * Dismissing the popup reports width 0 to the view's listeners, a value none of the width
     * options send.
     */
    @Override
    public void onDismiss() {
        annoLineView.mListeners.onAnnoWidthChanged(0);
    }
}

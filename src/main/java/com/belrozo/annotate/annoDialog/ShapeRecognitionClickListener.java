package com.belrozo.annotate.annoDialog;

import android.view.View;

import com.belrozo.videobox.util.PreferenceUtil;

/**
 * When a user checks the "Shape Recognition" in AnnotateMoreView toggles
 */
class ShapeRecognitionClickListener implements View.OnClickListener {
    private final AnnotateMoreView annoMoreView;

    /**
     * Construct a ShapeRecognitionClickListener handles the "ShapeRecognition" toggle.
     * @param annoMoreView The AnnotateMoreView that containing the "Shape Recognition" toggle.
     */
    ShapeRecognitionClickListener(AnnotateMoreView annoMoreView) {
        this.annoMoreView = annoMoreView;
    }

    @Override
    public void onClick(View view) {
        // The toggle is flipped by hand before notifying, so the listener and the saved preference
        // both see the new state.
        annoMoreView.mShapeRecogniton.setChecked(!annoMoreView.mShapeRecogniton.isChecked());
        if (annoMoreView.mListeners != null) {
            annoMoreView.mListeners.onShapeRecognitionChecked(annoMoreView.mShapeRecogniton.isChecked());
        }

        // Stores 1 when now checked and 0 when unchecked; this runs even when no listener is
        // registered.
        PreferenceUtil.saveIntValue(
                "annotate_shape_recognition", !annoMoreView.mShapeRecogniton.isChecked() ? 0 : 1);

    }
}

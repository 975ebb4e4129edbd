/*
 * Reports every touch on an edit text to the drawing view and never consumes the event.
 */
package com.belrozo.annotate;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

class EditTextTouchListener implements View.OnTouchListener {
    final AnnotateDrawingView drawingView;

    EditTextTouchListener(AnnotateDrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        this.drawingView.onEditTextTouch(v, event);
        // Returning false keeps the edit text's normal touch behavior, such as focus and cursor
        // placement.
        return false;
    }
}

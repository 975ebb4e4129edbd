package com.belrozo.annotate;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

class EditTextTouchListener implements View.OnTouchListener {
     final /* synthetic */ AnnotateDrawingView this$0;

    EditTextTouchListener(AnnotateDrawingView drawingView) {
        this.this$0 = drawingView;
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        this.this$0.onEditTextTouch(v, event);
        // Returns false, so the event is not consumed and the edit text still handles the touch
        // itself.
        return false;
    }
}

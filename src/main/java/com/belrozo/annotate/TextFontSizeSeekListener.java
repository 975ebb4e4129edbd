package com.belrozo.annotate;

import android.widget.SeekBar;

/**
 * Passes seek bar progress to the drawing view as the text font size.
 */
class TextFontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
     final /* synthetic */ AnnotateDrawingView this$0;

    TextFontSizeSeekListener(AnnotateDrawingView drawingView) {
        this.this$0 = drawingView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every change, whether from the user or from code, because fromUser is ignored.
        this.this$0.setTextFontSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

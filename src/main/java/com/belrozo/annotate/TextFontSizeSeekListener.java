/*
 * Sends each seek bar progress change straight to the drawing view as the text font size.
 */
package com.belrozo.annotate;

import android.widget.SeekBar;

class TextFontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final AnnotateDrawingView drawingView;

    TextFontSizeSeekListener(AnnotateDrawingView drawingView) {
        this.drawingView = drawingView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress value becomes the size, and fromUser is not checked, so changes made in
        // code also resize the text.
        this.drawingView.setTextFontSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

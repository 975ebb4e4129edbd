package com.library.base.photopicker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true for every touch, so the view it is attached to consumes each event and its own
 * onTouchEvent never runs.
 */
class PhotoPickerTouchConsumer implements View.OnTouchListener {
    final PhotoPickerActivity owner;

    PhotoPickerTouchConsumer(PhotoPickerActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

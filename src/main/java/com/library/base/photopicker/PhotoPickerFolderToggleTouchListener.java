package com.library.base.photopicker;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the folder panel is open, a touch closes it through toggle and consumes the event;
 * otherwise it returns false and the touch passes on.
 */
class PhotoPickerFolderToggleTouchListener implements View.OnTouchListener {
    final PhotoPickerActivity owner;

    PhotoPickerFolderToggleTouchListener(PhotoPickerActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.floderShowing) {
            owner.toggle();
            return true;
        }
        return false;
    }
}

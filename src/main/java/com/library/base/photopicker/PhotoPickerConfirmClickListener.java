/*
 * On click, publishes the result through a static MediaManager call, then closes the picker; no
 * selection is passed here.
 */
package com.library.base.photopicker;

import android.view.View;

import com.library.base.photopicker.utils.MediaManager;

class PhotoPickerConfirmClickListener implements View.OnClickListener {
    final PhotoPickerActivity owner;

    PhotoPickerConfirmClickListener(PhotoPickerActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        MediaManager.publishResult();
        owner.finish();
    }
}

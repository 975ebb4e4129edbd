/*
 * On click, closes the picker activity by calling finish and nothing else.
 */
package com.library.base.photopicker;

import android.view.View;

class PhotoPickerBackClickListener implements View.OnClickListener {
    final PhotoPickerActivity owner;

    PhotoPickerBackClickListener(PhotoPickerActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}

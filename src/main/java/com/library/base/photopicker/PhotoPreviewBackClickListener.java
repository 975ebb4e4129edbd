/*
 * On click, closes the preview screen by calling finish; the MediaManager selection is not
 * touched.
 */
package com.library.base.photopicker;

import android.view.View;

class PhotoPreviewBackClickListener implements View.OnClickListener {
    final PhotoPreviewActivity owner;

    PhotoPreviewBackClickListener(PhotoPreviewActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}

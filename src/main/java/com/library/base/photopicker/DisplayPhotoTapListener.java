package com.library.base.photopicker;

import android.view.View;

/**
 * Closes the photo viewer on any view tap; the view and coordinates are ignored.
 */
class DisplayPhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    final DisplayPhotoActivity owner;

    DisplayPhotoTapListener(DisplayPhotoActivity activity) {
        owner = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        owner.finish();
    }
}

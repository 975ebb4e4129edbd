package com.library.base.photopicker;

import android.view.View;

/**
 * Closes the photo viewer on any call to b; the view and coordinates are ignored.
 */
class DisplayPhotoTapListener implements uk.co.senab.photoview.g.f {
    final DisplayPhotoActivity owner;

    DisplayPhotoTapListener(DisplayPhotoActivity activity) {
        owner = activity;
    }

    @Override
    public void b(View view, float x, float y) {
        owner.finish();
    }
}

/*
 * Finishes the hosting Activity when a PhotoPagerAdapter page is tapped.
 */
package com.library.base.photopicker.adapter;

import android.app.Activity;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

/**
 * Description: 单击时结束当前界面
 */
class TapToFinishListener implements OnViewTapListener {

    final PhotoPagerAdapter adapter;

    TapToFinishListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Tap coordinates are ignored; the adapter's context must be an Activity, or the cast throws.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        ((Activity) adapter.mContext).finish();
    }
}

/*
 * Keeps the photo viewer's page counter in step with the ViewPager, rewriting it each time a page
 * is selected.
 */
package com.library.base.photopicker;

import androidx.viewpager.widget.ViewPager;

class DisplayPhotoPageListener implements ViewPager.OnPageChangeListener {
    final DisplayPhotoActivity owner;

    DisplayPhotoPageListener(DisplayPhotoActivity activity) {
        owner = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 1 is added to position before the strings join, so the third page of five reads "3/5".
        owner.photoNumberView.setText((position + 1) + "/" + owner.imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }
}

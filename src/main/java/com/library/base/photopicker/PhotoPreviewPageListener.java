package com.library.base.photopicker;

import androidx.viewpager.widget.ViewPager;

class PhotoPreviewPageListener implements ViewPager.OnPageChangeListener {
    final PhotoPreviewActivity owner;

    PhotoPreviewPageListener(PhotoPreviewActivity activity) {
        owner = activity;
    }

    /**
     * Keeps the select icon and the "n/total" counter in step with the page shown; page 0 of 3
     * reads "1/3".
     */
    @Override
    public void onPageSelected(int i) {
        owner.ivSelect.setSelected(owner.adapter.getItem(i).isSelected());
        owner.tv_num.setText(1 + i + "/" + owner.adapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }
}

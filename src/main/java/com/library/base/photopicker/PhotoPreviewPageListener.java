package com.library.base.photopicker;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the preview's select mark and page counter in step with the page the ViewPager shows.
 */
class PhotoPreviewPageListener implements ViewPager.OnPageChangeListener {
    final PhotoPreviewActivity owner;

    PhotoPreviewPageListener(PhotoPreviewActivity activity) {
        owner = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The mark copies the item's own selected flag, so paging back shows earlier choices.
        owner.ivSelect.setSelected(owner.adapter.getItem(position).isSelected());
        // 1 + position is added as numbers before joining strings, so position 0 of 4 items reads
        // "1/4".
        owner.tv_num.setText(1 + position + "/" + owner.adapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}

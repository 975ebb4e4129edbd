/*
 * Click handler for a grid cell that opens the photo preview screen, passing the adapter's
 * context, its folder name and the clicked position.
 */
package com.library.base.photopicker.adapter;

import android.view.View;

import com.library.base.photopicker.PhotoPreviewActivity;

/**
 * Description: 预览的点击监听
 */
class PreviewClickListener implements View.OnClickListener {
    final MediaGridAdapter adapter;
    final int position;

    PreviewClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoPreviewActivity.start(adapter.mContext, adapter.floderName, position);
    }
}

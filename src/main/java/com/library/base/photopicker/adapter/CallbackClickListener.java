/*
 * Click handler that asks the adapter's listener to open the camera, and does nothing when no
 * listener is set.
 */
package com.library.base.photopicker.adapter;

import android.view.View;

/**
 * Description: 回调
 */
class CallbackClickListener implements View.OnClickListener {
    final MediaGridAdapter adapter;

    CallbackClickListener(MediaGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.openCamera();
        }
    }
}

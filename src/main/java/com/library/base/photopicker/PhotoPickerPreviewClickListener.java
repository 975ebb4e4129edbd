package com.library.base.photopicker;

import android.view.View;
import android.widget.Toast;

import com.library.base.photopicker.utils.MediaManager;

/**
 * Opens the preview screen only when MediaManager holds at least one selected item; a null or
 * empty selection shows a long toast instead.
 */
class PhotoPickerPreviewClickListener implements View.OnClickListener {
    final PhotoPickerActivity owner;

    PhotoPickerPreviewClickListener(PhotoPickerActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check runs before size, so a selection list that isn't set doesn't throw here.
        if (MediaManager.getSelectedMediaBeans() != null && MediaManager.getSelectedMediaBeans().size() > 0) {
            PhotoPreviewActivity.start(owner);
        } else {
            Toast.makeText(owner, "请先选择图片！", Toast.LENGTH_LONG).show();
        }
    }
}

package com.library.base.photopicker;

import android.view.View;
import android.widget.Toast;

import com.library.base.photopicker.utils.MediaManager;

/**
 * Confirms from the preview screen, publishing the MediaManager selection and closing when the
 * rules allow.
 */
class PhotoPreviewConfirmClickListener implements View.OnClickListener {
    final PhotoPreviewActivity owner;

    PhotoPreviewConfirmClickListener(PhotoPreviewActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // With type 0, the selection is replaced by the first adapter item alone, whatever was
        // chosen before.
        if (owner.type == 0) {
            MediaManager.getSelectedMediaBeans().clear();
            MediaManager.getSelectedMediaBeans().add(owner.adapter.getItem(0));
        }
        // When the selection bar shows, at least one image is needed; otherwise
        // the result is published as it is.
        if (owner.rl_show_select.getVisibility() == View.VISIBLE) {
            // Publishing and finishing only happen together, so an empty selection leaves the
            // screen open for another try.
            if (MediaManager.getSelectedMediaBeans().size() > 0) {
                MediaManager.publishResult();
                owner.finish();
            } else {
                Toast.makeText(owner, "请选择图片哦!", Toast.LENGTH_SHORT).show();
            }
        } else {
            MediaManager.publishResult();
            owner.finish();
        }
    }
}

/*
 * On click, asks the owning picker activity to show its folder list, passing along the
 * selected-photos list it was given at construction.
 */
package com.library.base.photopicker;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import java.util.List;

class PhotoPickerAlbumClickListener implements View.OnClickListener {
    final PhotoPickerActivity owner;
    final List selectedPhotos;

    PhotoPickerAlbumClickListener(PhotoPickerActivity activity, List list) {
        owner = activity;
        selectedPhotos = list;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        owner.showFloderList(selectedPhotos);
    }
}

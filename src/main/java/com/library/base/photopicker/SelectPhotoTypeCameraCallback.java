package com.library.base.photopicker;

import android.content.Intent;
import android.widget.Toast;

import com.library.base.utils.AppUtils;

/**
 * Permission callback for taking a photo: on grant it starts the system image-capture intent for a
 * result, and on denial it shows a short toast.
 */
class SelectPhotoTypeCameraCallback implements AppUtils.PermissionCallback {
    final SelectPhotoTypeActivity owner;

    SelectPhotoTypeCameraCallback(SelectPhotoTypeActivity activity) {
        owner = activity;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The photo comes back to the owner's onActivityResult under request code 150.
            owner.startActivityForResult(intent, 150);
        } else {
            Toast.makeText(owner, "请在设置里打开相机权限！", Toast.LENGTH_SHORT).show();
        }
    }
}

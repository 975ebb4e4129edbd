package com.library.base.photopicker;

import android.content.Context;
import android.content.Intent;

import com.library.base.utils.AppUtils;

/**
 * Permission callback that, once access is granted, opens PhotoPickerActivity. It packs the
 * show-camera flag, the flag string, the maximum count and the callback type as intent extras. On
 * denial it does nothing.
 */
final class PhotoPickerLaunchCallback implements AppUtils.PermissionCallback {
    final Context context;
    final boolean showCamera;
    final String flag;
    final int maxNum;
    final int callBackType;

    PhotoPickerLaunchCallback(Context context, boolean showCamera, String flag, int maxNum, int callBackType) {
        this.context = context;
        this.showCamera = showCamera;
        this.flag = flag;
        this.maxNum = maxNum;
        this.callBackType = callBackType;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            // These extra names are the contract with PhotoPickerActivity, which has to read the
            // same keys.
            Intent intent = new Intent(context, com.library.base.photopicker.PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", showCamera);
            intent.putExtra("flag", flag);
            intent.putExtra("max_num", maxNum);
            intent.putExtra("callBackType", callBackType);
            context.startActivity(intent);
        }
    }
}

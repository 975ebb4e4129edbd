package com.library.base.photopicker;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.library.base.utils.AppUtils;

/**
 * Takes a photo with the camera once the camera permission is granted, and hands the camera's
 * result (the thumbnail in the "data" extra) back to whoever started it for a result.
 */
public class SelectPhotoTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            AppUtils.requestPermissions(new SelectPhotoTypeCameraCallback(this), this, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 150) {
            setResult(resultCode, data);
            finish();
        }
    }
}

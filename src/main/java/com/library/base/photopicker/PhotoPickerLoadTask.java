package com.library.base.photopicker;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Scans device images off the main thread. It shows a loading dialog first, runs the activity's
 * dataManager scan in the background, then calls onImagesLoaded back on the main thread.
 */
class PhotoPickerLoadTask extends AsyncTask {
    final PhotoPickerActivity owner;

    PhotoPickerLoadTask(PhotoPickerActivity activity) {
        super();
        owner = activity;
    }

    @Override
    protected Object doInBackground(Object params[]) {
        owner.dataManager.scanImages(owner.getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        owner.onImagesLoaded();
    }

    @Override
    protected void onPreExecute() {
        // The dialog handle is kept in the activity's progressDialog field, where the activity can
        // reach it later.
        owner.progressDialog = ProgressDialog.show(owner, null, "loading...");
    }
}

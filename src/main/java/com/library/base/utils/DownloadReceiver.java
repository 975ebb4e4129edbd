/*
 * Receives download-complete broadcasts and hands each one to the owning ApkUpdater's checkStatus,
 * which decides from the download's status whether to install.
 */
package com.library.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {
    final ApkUpdater updater;

    DownloadReceiver(ApkUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        updater.checkStatus();
    }
}

/*
 * Reacts to a tap on a download notification. The tapped ids are checked against the downloader's
 * single tracked id. DownloadManager is then queried for that download's status, and refreshStatus
 * runs only on success.
 */
package com.belrozo.videobox.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/**
 * Handles a tap on the download's notification: a finished download is verified and installed
 * through refreshStatus; a running one is left alone.
 */
class DownloadReceiver extends BroadcastReceiver {
    final PackageDownloader downloader;

    DownloadReceiver(PackageDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
        long downloadId = downloader.getDownloadId();
        // No ids, or a downloader with id -1 (nothing tracked), ends the handling.
        if (ids == null || downloadId == -1) {
            return;
        }
        for (long id : ids) {
            if (id == downloadId) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                if (cursor == null) {
                    return;
                }
                // moveToFirst is false when the download has no row, for example after removal.
                // That case counts as not finished.
                boolean finished = cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                // The cursor is closed before refreshStatus, so no cursor is left open on either
                // path.
                cursor.close();
                if (finished) {
                    downloader.refreshStatus();
                }
                // Returns after the first matching id, so a repeated id is handled once.
                return;
            }
        }
    }
}

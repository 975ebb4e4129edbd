/*
 * Tests ApkUpdater. Constructing one enqueues a DownloadManager request whose destination is the
 * app storage directory, and the completion broadcast then opens the package installer or shows a
 * failure toast. finish() sets the status of the shadowed request, sends ACTION_DOWNLOAD_COMPLETE,
 * and idles the main looper so that the registered receiver runs before the assertions.
 */
package com.library.base.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.library.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdaterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the shadow of the system DownloadManager, used to read and update the request that
     * ApkUpdater enqueued.
     */
    private final ShadowDownloadManager downloads =
            shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

    private void finish(long id, int status) {
        // Shadow.extract exposes setStatus, which the completed download's query then reports.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(id));
        request.setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void completedDownloadOpensTheInstallerOnce() {
        // The constructor alone enqueues the download, and the shadow gives this first request id
        // 0.
        new ApkUpdater(app, "https://updates.example/app.apk", "Umeet.apk");
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(0));
        assertEquals(Uri.fromFile(new File(AppUtils.getStorageDir(app), "Umeet.apk")), request.getDestination());

        finish(0, DownloadManager.STATUS_SUCCESSFUL);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI from a file provider under downloads/, not a file
        // URI.
        assertEquals("content://cn.com.torrolio.umeet.hsedugroup.installer.fileProvider/downloads/Umeet.apk",
                install.getData().toString());

        // Its receiver is gone: a later finished download does not reopen the installer.
        finish(0, DownloadManager.STATUS_SUCCESSFUL);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedDownloadShowsTheFailureToast() {
        new ApkUpdater(app, "https://updates.example/app.apk", "Umeet.apk");
        // On STATUS_FAILED only the toast appears and no installer activity starts.
        finish(0, DownloadManager.STATUS_FAILED);
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

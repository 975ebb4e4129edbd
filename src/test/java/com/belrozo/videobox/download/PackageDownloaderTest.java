/*
 * Exercises the package downloader under Robolectric. Each test sets the package name, version and
 * expected checksum on the shared PTApp instance, then starts a download. It then moves the shadow
 * DownloadManager request to a chosen status and writes fixed bytes to the request's destination.
 * A notification-tap broadcast or a direct refreshStatus call makes the downloader look at the
 * file. Tests then check the states sent to the listener, getStatus, and whether any activity was
 * started.
 */
package com.belrozo.videobox.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class PackageDownloaderTest {
    /**
     * Bytes written as the downloaded file. They hold no package signature, so even a matching
     * digest must not lead to an install.
     */
    private static final byte[] CONTENT = "not a signed package".getBytes();
    /**
     * States passed to the listener, in call order, for the current test.
     */
    private final List<Integer> states = new ArrayList<>();
    private VideoBoxApplication app;
    private PackageDownloader downloader;

    @Before
    public void setUp() {
        app = (VideoBoxApplication) RuntimeEnvironment.getApplication();
        PTApp.getInstance().packageName = "app.apk";
        PTApp.getInstance().latestVersionString = "5.1";
        downloader = PackageDownloader.getInstance(app);
        // getInstance may hand back a downloader used by an earlier test, so any download it holds
        // is cancelled before the listener is added.
        downloader.cancelDownload(app);
        downloader.addListener((state, progress, total) -> states.add(state));
    }

    /** Starts a download expecting the checksum; the file arrives in the given DownloadManager status. */
    private File download(String checksum, int status) throws Exception {
        PTApp.getInstance().packageCheckSum = checksum;
        // startDownload must return true, or the shadow manager holds no request for the lookup
        // below.
        assertTrue(downloader.startDownload(app, "https://example.com/app.apk"));
        DownloadManager manager = (DownloadManager) app.getSystemService(DownloadManager.class);
        // Finds the request the downloader queued by its own download id, so the test can set its
        // status and find its destination.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(downloader.getDownloadId()));
        request.setStatus(status);
        // The downloader chooses the destination name: packageName app.apk and version 5.1 give
        // app-5.1.apk.
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        // Creates the file as the system would, so the checksum check reads CONTENT.
        Files.write(file.toPath(), CONTENT);
        return file;
    }

    private void tapNotification() {
        // Sends the broadcast that a notification tap produces, naming the current download id,
        // then idles the main looper so the receiver runs.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)
                .putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, new long[] {downloader.getDownloadId()}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedDownloadFailingTheChecksumIsNotInstalled() throws Exception {
        // This checksum differs from CONTENT's digest, so the tap yields one listener state 1 and
        // status 3, and no installer activity is started.
        assertEquals("app-5.1.apk", download("0123456789abcdef0123456789abcdef", DownloadManager.STATUS_SUCCESSFUL).getName());
        tapNotification();
        assertEquals(List.of(1), states);
        assertEquals(3, downloader.getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void runningDownloadIsLeftAloneWhenTapped() throws Exception {
        // A tap on a download still running calls no listener and leaves status at 2.
        download("0123456789abcdef0123456789abcdef", DownloadManager.STATUS_RUNNING);
        tapNotification();
        assertTrue(states.isEmpty());
        assertEquals(2, downloader.getStatus());
    }

    @Test
    public void matchingChecksumStillNeedsTheSignature() throws Exception {
        // hexDigest with "MD5" gives the matching checksum, yet only state 1 is reported and
        // nothing is started.
        download(PackageDownloader.hexDigest(CONTENT, "MD5"), DownloadManager.STATUS_SUCCESSFUL);
        downloader.refreshStatus();
        assertEquals(List.of(1), states);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void secondDownloadOfTheSameVersionTakesAFreeName() throws Exception {
        download("0123456789abcdef0123456789abcdef", DownloadManager.STATUS_SUCCESSFUL);
        downloader.refreshStatus();
        // With app-5.1.apk already on disk, the second download takes the suffix (1) rather than
        // reuse that name.
        assertEquals("app-5.1(1).apk", download("0123456789abcdef0123456789abcdef", DownloadManager.STATUS_RUNNING).getName());
    }
}

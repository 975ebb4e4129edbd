package com.belrozo.videobox.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class PackageDownloaderTest {
    private static final byte[] CONTENT = "not a signed package".getBytes(StandardCharsets.UTF_8);

    private final List<Integer> states = new ArrayList<>();
    private VideoBoxApplication app;
    private PackageDownloader downloader;

    @Before
    public void setUp() {
        app = (VideoBoxApplication) RuntimeEnvironment.getApplication();
        PTApp.getInstance().packageName = "app.apk";
        PTApp.getInstance().latestVersionString = "5.1";
        downloader = PackageDownloader.getInstance(app);
        downloader.cancelDownload(app);
        downloader.addListener((state, progress, total) -> states.add(state));
    }

    /** Starts a download against the given checksum; the package arrives with CONTENT. */
    private ShadowDownloadManager.ShadowRequest download(String checksum) throws Exception {
        PTApp.getInstance().packageCheckSum = checksum;
        assertTrue(downloader.startDownload(app, "https://example.com/app.apk"));
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(downloader.getDownloadId()));
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), CONTENT);
        return request;
    }

    private void tapNotification() {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)
                .putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, new long[] {downloader.getDownloadId()}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishedDownloadFailingTheChecksumIsNotInstalled() throws Exception {
        ShadowDownloadManager.ShadowRequest request = download("00000000000000000000000000000000");
        assertEquals("app-5.1.apk", new File(request.getDestination().getPath()).getName());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        tapNotification();
        assertArrayEquals(new Object[] {1}, states.toArray());
        assertEquals(3, downloader.getStatus());
        assertEquals(-1, downloader.getDownloadId());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void runningDownloadIsLeftAloneWhenTapped() throws Exception {
        download("00000000000000000000000000000000").setStatus(DownloadManager.STATUS_RUNNING);
        tapNotification();
        assertTrue(states.isEmpty());
        assertEquals(2, downloader.getStatus());
    }

    @Test
    public void matchingChecksumStillNeedsTheSignature() throws Exception {
        download(PackageDownloader.hexDigest(CONTENT, "MD5")).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        downloader.refreshStatus();
        assertArrayEquals(new Object[] {1}, states.toArray());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

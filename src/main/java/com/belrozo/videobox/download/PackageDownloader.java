/*
 * Downloads an app package through the system DownloadManager, tracks its progress and opens the
 * installer once the file checks out. startDownload reads the URL and checksum from PTApp, picks
 * an unused file name, registers a content observer on the downloads provider and enqueues the
 * request. The observer then queries the row by id and forwards pending, paused, running and
 * failed states to each registered DownloadListener. On success refreshStatus reads the local file
 * URI, and onDownloadResult checks its MD5 against the checksum and its signer's SHA-256 against a
 * fixed value before starting the install screen. One shared instance holds the status, id and
 * byte counts these paths read and change.
 */
package com.belrozo.videobox.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.ActivityStartHelper;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import us.zoom.androidlib.util.FileUtils;
import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.OsUtil;
import us.zoom.androidlib.util.StringUtil;

public class PackageDownloader {
    public static final int ACTION_CHECK = 1;
    public static final int ACTION_DOWNLOAD = 3;
    public static final int ACTION_INSTALL = 2;
    public static final String EXPECTED_SIGNATURE_SHA256 = "60B75724B34686E52BDE944969DE120F16BD6D959788D54384494CAEDD4E445D";
    /**
     * Codes passed to DownloadListener.onStatusChanged; the observer maps DownloadManager's own
     * status values onto them, and they are separate from the internal status field.
     */
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_PENDING = 3;
    public static final int STATUS_RUNNING = 4;
    public static final int STATUS_SUCCESSFUL = 5;
    private static final String TAG = "PackageDownloader";
    /**
     * Registered with descendants, so changes to any download row fire the observer; onChange
     * narrows the query to downloadId.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://downloads/");
    private static PackageDownloader instance;
    @Nullable
    private BroadcastReceiver completionReceiver;
    private DownloadObserver observer;
    @Nullable
    private String packageChecksum;
    @NonNull
    private final DownloadManager downloadManager;
    /**
     * Internal state: set to 2 once a download is enqueued or seen running, 3 after a failure, and
     * 1 when idle, cancelled, or after the installer was started.
     */
    private int status = 1;
    /**
     * -1 means no tracked download; resetProgress restores it after each result and on cancel.
     */
    private long downloadId = -1;
    /**
     * Both counts come from the provider's total_size and bytes_so_far columns read as int, and
     * drop to 0 on reset.
     */
    private int fileSize = 0;
    private int bytesSoFar = 0;
    @NonNull
    private ListenerList listeners = new ListenerList();

    public interface DownloadListener extends IListener {
        void onStatusChanged(int state, int progress, int total);
    }

    /**
     * onChange is posted to the main thread, where startDownload and cancelDownload also change
     * the state.
     */
    private class DownloadObserver extends ContentObserver {
        /**
         * Remembers the last status read, so a row that later vanishes while it was running is
         * reported as a failure.
         */
        private int lastStatus;

        public DownloadObserver() {
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(PackageDownloader.this.downloadId);
            Cursor cursor = PackageDownloader.this.downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int downloadStatus = cursor.getInt(cursor.getColumnIndex("status"));
                int totalSizeColumn = cursor.getColumnIndex("total_size");
                int bytesSoFarColumn = cursor.getColumnIndex("bytes_so_far");
                PackageDownloader.this.fileSize = cursor.getInt(totalSizeColumn);
                PackageDownloader.this.bytesSoFar = cursor.getInt(bytesSoFarColumn);
                this.lastStatus = downloadStatus;
                // Pending and paused report zero progress; running sets status 2 and reports bytes
                // so far and total; success hands over to refreshStatus; failure sets status 3.
                // Any other value returns without notifying.
                if (downloadStatus == DownloadManager.STATUS_PENDING) {
                    PackageDownloader.this.notifyListeners(STATUS_PENDING, 0, 0);
                } else if (downloadStatus != DownloadManager.STATUS_RUNNING) {
                    if (downloadStatus == DownloadManager.STATUS_PAUSED) {
                        PackageDownloader.this.notifyListeners(STATUS_PAUSED, 0, 0);
                    } else if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                        // Removed first so later provider changes do not run the result handling
                        // again while the install path runs.
                        PackageDownloader.this.unregisterObserver();
                        PackageDownloader.this.refreshStatus();
                    } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                        PackageDownloader.this.status = 3;
                        PackageDownloader.this.notifyListeners(STATUS_FAILED, 0, 0);
                        PackageDownloader.this.unregisterObserver();
                    } else {
                        return;
                    }
                } else {
                    PackageDownloader.this.status = 2;
                    PackageDownloader.this.notifyListeners(STATUS_RUNNING, PackageDownloader.this.bytesSoFar, PackageDownloader.this.fileSize);
                }
            } else if (this.lastStatus == DownloadManager.STATUS_RUNNING) {
                PackageDownloader.this.status = 3;
                PackageDownloader.this.unregisterObserver();
                PackageDownloader.this.notifyListeners(STATUS_FAILED, 0, 0);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private PackageDownloader(Context context) {
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Synchronized with addListener and removeListener, so the list is not changed by those calls
     * during the loop. A failed or successful code also drops the notification-click receiver, as
     * the download has ended.
     */
    private synchronized void notifyListeners(int state, int progress, int total) {
        if (state == STATUS_FAILED || state == STATUS_SUCCESSFUL) {
            unregisterCompletionReceiver(VideoBoxApplication.getInstance());
        }
        for (IListener iListener : this.listeners.getAll()) {
            ((DownloadListener) iListener).onStatusChanged(state, progress, total);
        }
    }

    /**
     * Returns null without a package name, a version or the app's external files directory, where
     * the download is saved. Otherwise it tries names until one is unused in that directory:
     * package "app.apk" with version "5.1" gives "app-5.1.apk", then "app-5.1(1).apk", then
     * "app-5.1(2).apk".
     */
    private String findAvailableFileName(String directoryType) {
        String latestVersionString = PTApp.getInstance().getLatestVersionString();
        String packageName = PTApp.getInstance().getPackageName();
        if (StringUtil.isEmptyOrNull(packageName) || StringUtil.isEmptyOrNull(latestVersionString)) {
            return null;
        }
        File file = null;
        try {
            // A thrown exception is swallowed and treated the same as a null directory, ending in
            // null.
            file = VideoBoxApplication.getGlobalContext().getExternalFilesDir(directoryType);
        } catch (Exception unused) {
        }
        if (file == null) {
            return null;
        }
        if (packageName.endsWith(".apk")) {
            packageName = packageName.substring(0, packageName.length() - 4);
        }
        int i = 0;
        String fileName;
        do {
            fileName = packageName + "-" + latestVersionString + "(" + i + ").apk";
            if (i == 0) {
                fileName = packageName + "-" + latestVersionString + ".apk";
            }
            i++;
        } while (new File(file.toString() + File.separator + fileName).exists());
        return fileName;
    }

    private void resetProgress() {
        this.downloadId = -1;
        this.bytesSoFar = 0;
        this.fileSize = 0;
    }

    /**
     * Creates the single instance from the first caller's context, used only to get the
     * DownloadManager; contexts from later calls are ignored.
     */
    public static synchronized PackageDownloader getInstance(@NonNull Context context) {
        PackageDownloader packageDownloader;
        synchronized (PackageDownloader.class) {
            if (instance == null) {
                instance = new PackageDownloader(context);
            }
            packageDownloader = instance;
        }
        return packageDownloader;
    }

    @Nullable
    private static String getPackageChecksum() {
        return PTApp.getInstance().getPackageCheckSum();
    }

    /**
     * Any exception from unregistering is ignored, which lets startDownload and cancelDownload
     * call this before an observer exists or after it was removed.
     */
    private void unregisterObserver() {
        ContentResolver contentResolver = VideoBoxApplication.getInstance().getContentResolver();
        if (contentResolver != null) {
            try {
                contentResolver.unregisterContentObserver(this.observer);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * The null check keeps at most one notification-click receiver registered; DownloadReceiver is
     * given this instance.
     */
    private void registerCompletionReceiver(@NonNull Context context) {
        if (this.completionReceiver == null) {
            this.completionReceiver = new DownloadReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
            context.registerReceiver(this.completionReceiver, intentFilter);
        }
    }

    /**
     * The field is cleared even if unregistering throws, so the next registration creates a fresh
     * receiver.
     */
    private void unregisterCompletionReceiver(@NonNull Context context) {
        if (this.completionReceiver != null) {
            try {
                context.unregisterReceiver(this.completionReceiver);
            } catch (Exception unused) {
            }
            this.completionReceiver = null;
        }
    }

    /**
     * Progress is reset before notifying, so listeners see downloadId -1 and zero bytes. A null
     * URI or any failed check in installApk reports STATUS_FAILED with status 3; a started
     * installer reports STATUS_SUCCESSFUL with status 1.
     */
    private void onDownloadResult(@Nullable Uri uri) {
        resetProgress();
        boolean failed = true;
        if (uri != null) {
            failed = !installApk(uri);
        }
        if (failed) {
            this.status = 3;
            notifyListeners(STATUS_FAILED, 0, 0);
        } else {
            this.status = 1;
            notifyListeners(STATUS_SUCCESSFUL, 0, 0);
        }
    }

    private boolean isSignatureValid(@NonNull Uri uri) {
        int flags;
        PackageManager packageManager = VideoBoxApplication.getInstance().getPackageManager();
        if (OsUtil.isAtLeastP()) {
            flags = 134217792;
        } else {
            flags = 64;
        }
        // getPackageArchiveInfo takes a file path, so a URI without a path cannot be checked.
        if (uri.getPath() == null) {
            return false;
        }
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(uri.getPath(), flags);
        if (packageArchiveInfo == null) {
            return false;
        }
        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
        // The archive must declare this app's own package name, compared ignoring case.
        if (applicationInfo == null || applicationInfo.packageName == null || !packageArchiveInfo.applicationInfo.packageName.equalsIgnoreCase(AppUtil.getAppPackageName())) {
            return false;
        }
        Signature[] signatureArr = null;
        // From Android P the signers come from signingInfo; earlier versions read the signatures
        // array.
        if (OsUtil.isAtLeastP()) {
            SigningInfo signingInfo = packageArchiveInfo.signingInfo;
            if (signingInfo != null) {
                signatureArr = signingInfo.getApkContentsSigners();
            }
        } else {
            signatureArr = packageArchiveInfo.signatures;
        }
        if (signatureArr == null) {
            return false;
        }
        // Only the first signer counts: its certificate bytes are hashed with SHA-256 by
        // hexDigest, and the lowercase hex must equal EXPECTED_SIGNATURE_SHA256 ignoring case.
        return EXPECTED_SIGNATURE_SHA256.equalsIgnoreCase(hexDigest(signatureArr[0].toByteArray(), "SHA-256"));
    }

    /**
     * Checks run in order and each returns false on failure: the file's MD5 must match the
     * packageChecksum saved by startDownload, then the archive's package name and signer must
     * match. Only then is the install view started.
     */
    private boolean installApk(@Nullable Uri uri) {
        if (uri == null) {
            return false;
        }
        System.currentTimeMillis();
        String computeFileMd5 = computeFileMd5(uri);
        if (computeFileMd5 == null) {
            return false;
        }
        if (!StringUtil.isSameString(computeFileMd5, this.packageChecksum)) {
            return false;
        }
        if (!isSignatureValid(uri)) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(268435456);
        // From Android N a plain file URI cannot be handed to another app, so the path is wrapped
        // in a content URI from this app's FileProvider.
        if (OsUtil.isAtLeastN()) {
            intent.addFlags(1);
            uri = FileProvider.getUriForFile(VideoBoxApplication.getInstance(), VideoBoxApplication.getInstance().getResources().getString(res.app.main.R.string.zm_app_provider), new File(FileUtils.getPathFromUri(VideoBoxApplication.getInstance(), uri)));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        ActivityStartHelper.startActivityForeground(VideoBoxApplication.getInstance(), intent);
        return true;
    }

    /**
     * Streams the file into MD5 in 10240-byte chunks and returns 32 lowercase hex characters; a
     * missing file, an unavailable algorithm or a read error gives null.
     */
    private String computeFileMd5(Uri uri) {
        File file = new File(uri.getPath());
        if (!file.exists()) {
            return null;
        }
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException unused) {
            return null;
        }
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[10240];
            int read;
            do {
                read = fileInputStream.read(buffer);
                if (read > 0) {
                    messageDigest.update(buffer, 0, read);
                }
            } while (read > 0);
            byte[] digest = messageDigest.digest();
            int length = digest.length;
            char[] hexOut = new char[(length * 2)];
            int pos = 0;
            // Each byte becomes two characters, high nibble first; the & 15 mask drops the sign
            // extension of negative bytes, so 0xA5 still gives 'a' then '5'.
            for (int i = 0; i < length; i++) {
                byte b = digest[i];
                int next = pos + 1;
                hexOut[pos] = hexChars[(b >>> 4) & 15];
                pos = next + 1;
                hexOut[next] = hexChars[b & 15];
            }
            return new String(hexOut);
        } catch (Exception unused) {
            return null;
        }
    }

    @Nullable
    public static String getPackageDownloadUrl() {
        return PTApp.getInstance().getPackageDownloadUrl();
    }

    @SuppressLint({"NewApi"})
    public boolean startDownload(@Nullable Context context, String url) {
        DownloadManager.Request request;
        if (context == null) {
            return false;
        }
        this.packageChecksum = getPackageChecksum();
        if (!StringUtil.isEmptyOrNull(url) && !StringUtil.isEmptyOrNull(this.packageChecksum)) {
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception unused) {
            }
            if (uri == null) {
                return false;
            }
            // With status 2 the earlier download is looked up first. If it is pending, running or
            // paused, true is returned without a new request; if it succeeded, it goes straight to
            // the install path. If it failed, the failure is reported and a new download is
            // started below.
            if (this.status == 2) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(this.downloadId);
                Cursor cursor = this.downloadManager.query(query);
                if (cursor != null) {
                    if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                        int downloadStatus = cursor.getInt(cursor.getColumnIndex("status"));
                        if (downloadStatus == DownloadManager.STATUS_PENDING || downloadStatus == DownloadManager.STATUS_RUNNING || downloadStatus == DownloadManager.STATUS_PAUSED) {
                            cursor.close();
                            return true;
                        } else if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                            onDownloadResult(Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri"))));
                            cursor.close();
                            return true;
                        } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                            this.bytesSoFar = 0;
                            this.fileSize = 0;
                            notifyListeners(STATUS_FAILED, 0, 0);
                        }
                    }
                    cursor.close();
                }
            }
            try {
                request = new DownloadManager.Request(uri);
            } catch (Exception unused) {
                request = null;
                this.status = 1;
            }
            if (request == null) {
                return false;
            }
            request.setAllowedNetworkTypes(3);
            String findAvailableFileName = findAvailableFileName(Environment.DIRECTORY_DOWNLOADS);
            if (findAvailableFileName == null) {
                return false;
            }
            request.setDestinationInExternalFilesDir(VideoBoxApplication.getGlobalContext(), Environment.DIRECTORY_DOWNLOADS, findAvailableFileName);
            request.setMimeType("application/vnd.android.package-archive");
            request.setVisibleInDownloadsUi(true);
            request.setTitle(context.getString(res.app.main.R.string.zm_app_full_name));
            // Any earlier observer is removed before a new one is registered, so only one observer
            // tracks downloadId.
            unregisterObserver();
            this.observer = new DownloadObserver();
            context.getContentResolver().registerContentObserver(CONTENT_URI, true, this.observer);
            // Status is set before enqueue; if enqueue throws, the observer is removed again and
            // status returns to 1.
            this.status = 2;
            try {
                this.downloadId = this.downloadManager.enqueue(request);
            } catch (Throwable unused) {
                unregisterObserver();
                this.status = 1;
                return false;
            }
            // The notification-click receiver is registered on the application context only after
            // a successful enqueue.
            registerCompletionReceiver(context.getApplicationContext());
            return true;
        }
        return false;
    }

    /**
     * Drops the receiver when a context is given, then the observer, asks DownloadManager to
     * remove the current id and returns to status 1 with progress cleared; no listener is
     * notified.
     */
    public void cancelDownload(@Nullable Context context) {
        if (context != null) {
            unregisterCompletionReceiver(context.getApplicationContext());
        }
        unregisterObserver();
        try {
            this.downloadManager.remove(this.downloadId);
        } catch (Exception unused) {
        }
        this.status = 1;
        resetProgress();
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Overwrites the internal status directly; startDownload only checks on an earlier download
     * when this is 2.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadId() {
        return this.downloadId;
    }

    public int getBytesSoFar() {
        return this.bytesSoFar;
    }

    /**
     * Reads local_uri for the tracked id and passes it to onDownloadResult; no row, or more than
     * one, passes null and so reports a failure. The observer calls this when the download
     * succeeds.
     */
    public void refreshStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(this.downloadId);
        Cursor cursor = this.downloadManager.query(query);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                uri = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri")));
            }
            cursor.close();
        }
        onDownloadResult(uri);
    }

    /**
     * Returns lowercase hex, two characters per byte, with a leading zero below 16 (0x0A gives
     * "0a"); an unknown algorithm or other error gives an empty string.
     */
    public static String hexDigest(byte[] data, String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[] digest = messageDigest.digest(data);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int value = digest[i] & 255;
                if (value < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same lock as notifyListeners, so adding or removing never overlaps a notification
     * loop.
     */
    public synchronized void addListener(DownloadListener downloadListener) {
        this.listeners.add(downloadListener);
    }

    public synchronized void removeListener(DownloadListener downloadListener) {
        this.listeners.remove(downloadListener);
    }
}

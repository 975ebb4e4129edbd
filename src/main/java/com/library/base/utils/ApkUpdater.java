/*
 * Downloads an APK with the system DownloadManager into the app storage directory, then starts the
 * package installer on it. The constructor enqueues the download at once and registers a
 * DownloadReceiver for completion broadcasts. That receiver calls back into checkStatus, which
 * looks up this download's row by id and either installs the APK or shows a failure toast. On
 * success or failure the receiver is unregistered, so an instance handles a single download.
 */
package com.library.base.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.library.base.R;

import java.io.File;
import java.io.IOException;

public class ApkUpdater {

    private DownloadManager downloadManager;
    private Context mContext;
    private String name;
    private long downloadId;
    private String directory;
    private String apkPath;
    /**
     * Holds a reference back to this instance so the broadcast can reach checkStatus; the same
     * object is registered in startDownload and unregistered in checkStatus.
     */
    private BroadcastReceiver receiver = new DownloadReceiver(this);

    public ApkUpdater(Context context, String url, String name) {
        this.mContext = context;
        this.directory = AppUtils.getStorageDir(context);
        startDownload(url, name);
        this.name = name;
    }

    private void installApk() {
        makeExecutable(apkPath);

        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(apkPath);
            Uri contentUri = FileProvider.getUriForFile(
                    mContext,
                    "cn.com.torrolio.umeet.hsedugroup.installer.fileProvider",
                    apkFile);

            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(new File(apkPath));
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        mContext.startActivity(install);
    }

    final void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Completion broadcasts arrive for every DownloadManager download, so the query is
        // narrowed to the id saved by startDownload.
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            //获取下载状态字段的下标
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    installApk();
                    c.close();
                    // Unregistering after a final status stops later completion broadcasts from
                    // re-entering this method.
                    mContext.unregisterReceiver(receiver);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    // 下载中
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, mContext.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
                    c.close();
                    mContext.unregisterReceiver(receiver);
                    break;
            }
        }
        // The success and failure branches close the cursor themselves; this closes it for every
        // other status and when no row matches.
        if (!c.isClosed()) c.close();
    }

    private void startDownload(String url, String apkName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);

        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(mContext.getString(R.string.app_name));
        request.setDescription(mContext.getString(R.string.version_updating));
        request.setVisibleInDownloadsUi(true);
        //设置文件保存的路径和文件名
        FileUtils.INSTANCE.deleteFile(directory + File.separator + apkName);

        File file = new File(directory + File.separator + apkName);
        request.setDestinationUri(Uri.fromFile(file));

        apkPath = file.getAbsolutePath();

        if (downloadManager == null)
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is the one checkStatus filters on.
        if (downloadManager != null) {
            // will return the download queue id of this request
            downloadId = downloadManager.enqueue(request);
        }

        // Listens for completion of any download; the receiver forwards every such broadcast to
        // checkStatus.
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 给新安装的apk赋予可执行权限
     */
    private void makeExecutable(String path) {

        // Gives the owner read, write and execute and gives group and others read and execute on
        // the downloaded file before the installer opens it; a failure to start the process is
        // only logged.
        String command = "chmod 755 " + path;
        Runtime runtime = Runtime.getRuntime();

        try {

            runtime.exec(command);

        } catch (IOException e) {

            e.printStackTrace();

        }

    }


    interface OnProgressListener {
        void onProgress(int percent);
    }
}

/*
 * Scans the device's JPEG and PNG images through MediaStore and groups them into folders keyed by
 * directory path, plus an aggregate folder that holds every scanned image. All data sits in static
 * fields. init must run first to create the map and the empty selected list. scanImages then fills
 * the map, the adapters read and edit the selected list, and publishResult posts that list with
 * the init flag and clears the static state.
 */
package com.library.base.photopicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.library.base.photopicker.beans.MediaBean;
import com.library.base.photopicker.beans.MediaFloder;
import com.library.base.photopicker.beans.SelectImageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 图片列表扫描
 */
public class MediaManager {

    /**
     * Key, name and dir path of the aggregate folder in floderMap.
     */
    public final static String ALL_IMAGES_FOLDER = "所有图片";

    private static MediaManager instance;
    private static Map<String, MediaFloder> floderMap;
    /**
     * Shared selected list; SelectClickListener adds and removes items here and checks the
     * selection limit against its size.
     */
    private static List<MediaBean> selectMediaBeans;
    private static String mFlag;
    private Uri imageUri;
    private Uri albumUri;
    private Uri videoUri;
    /**
     * Limit passed to init; publishResult uses it only to choose the bus, with zero meaning
     * EventBus.
     */
    private static int maxCount;
    private static final String TAG = "MediaManager";

    private MediaManager() {
    }

    public static MediaFloder getFloder(String key) {
        return floderMap.get(key);
    }

    public static Map<String, MediaFloder> getFloderMap() {
        return floderMap;
    }

    public static List<MediaBean> getSelectedMediaBeans() {
        return selectMediaBeans;
    }

    /**
     * Sends through EventBus when maxCount is 0, otherwise through the RxBus (Bus).
     * Subscribers must listen on the matching one. The event carries the flag from init.
     */
    public static void publishResult() {
        if (maxCount == 0) {
            EventBus.getDefault().post(new SelectImageEvent(mFlag, 1, selectMediaBeans));

        } else {
            com.eightbitlab.rxbus.Bus.INSTANCE.send(new SelectImageEvent(mFlag, 1, selectMediaBeans));
        }
        // Static state is dropped after posting, so getInstance builds a new object and init must
        // run again before scanning or reading folders.
        selectMediaBeans = null;
        instance = null;
        floderMap = null;
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls share one
     * object.
     */
    public synchronized static MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }


    /**
     * 初始化媒体文件路径
     */
    public void init(Context context, String flag, int maxSelectCount) {
        //初始化一些必要数据
        floderMap = new HashMap<>();
        // Each init replaces the map, flag, limit and selected list, discarding any earlier scan
        // or selection.
        mFlag = flag;
        maxCount = maxSelectCount;
        selectMediaBeans = new LinkedList<>();
        // Falls back to internal-storage content URIs when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            albumUri = MediaStore.Audio.Albums.INTERNAL_CONTENT_URI;
            videoUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
        } else {
            imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            albumUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
    }

    /**
     * Requires init first, because it writes into floderMap. The aggregate folder is put in before
     * the query so each image can be appended to it.
     */
    public void scanImages(Context context) {
        //存入“所有图片”
        MediaFloder allImagesFolder = new MediaFloder();
        allImagesFolder.setName(ALL_IMAGES_FOLDER);
        allImagesFolder.setDirPath(MediaManager.ALL_IMAGES_FOLDER);
        allImagesFolder.setMediaBeanList(new ArrayList<>());
        floderMap.put(ALL_IMAGES_FOLDER, allImagesFolder);

        //获取ContentResolver
        ContentResolver cr = context.getContentResolver();
        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.SIZE};
        //选择条件
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        //选择条件的参数
        String[] selectionArgs = {"image/jpeg", "image/png"};
        //按时间顺序降序，即最近的照片在前面
        String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " desc";

        Cursor cursor = cr.query(imageUri, projection, selection, selectionArgs, sortOrder);
        // A null cursor ends the scan with only the empty aggregate folder in the map.
        if (cursor == null) return;
        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            String picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String picName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
            Long picDate = cursor.getLong(cursor.getColumnIndex((MediaStore.Images.ImageColumns.DATE_MODIFIED)));
            // Size is read as a string and passed to MediaBean unchanged.
            String picSize = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));

            // Missing paths and paths with no parent directory are skipped and appear in no
            // folder, not even the aggregate.
            File parentFile = picPath == null ? null : new File(picPath).getParentFile();
            if (parentFile == null) {
                continue;
            }

            String dirPath = parentFile.getAbsolutePath();
            MediaBean mediaBeanTemp = new MediaBean(id, true, false, picDate, picSize, dirPath, picPath, picName);

            // Each image goes to its own folder and to the aggregate, so with the descending date
            // sort both lists run newest first.
            if (floderMap.containsKey(dirPath)) {
                floderMap.get(dirPath).getMediaBeanList().add(mediaBeanTemp);
                floderMap.get(MediaManager.ALL_IMAGES_FOLDER).getMediaBeanList().add(mediaBeanTemp);
            } else {
                MediaFloder mediaFloder = new MediaFloder();
                List<MediaBean> list = new ArrayList<>();
                list.add(mediaBeanTemp);
                mediaFloder.setMediaBeanList(list);
                mediaFloder.setDirPath(dirPath);
                // The folder name is the last path segment, so /sdcard/DCIM/Camera becomes Camera.
                mediaFloder.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length()));
                floderMap.put(dirPath, mediaFloder);

                floderMap.get(MediaManager.ALL_IMAGES_FOLDER).getMediaBeanList().add(mediaBeanTemp);
            }
        }
        cursor.close();
    }
}

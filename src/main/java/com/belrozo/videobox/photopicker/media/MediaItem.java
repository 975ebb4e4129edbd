package com.belrozo.videobox.photopicker.media;

import android.net.Uri;

/**
 * One file of a MediaFolder: its media type, its path and, when known, its content Uri.
 */
public class MediaItem {
    private final int type;
    private final String path;
    private final Uri uri;

    public MediaItem(int type, String filePath, Uri uri) {
        this.type = type;
        this.path = filePath;
        this.uri = uri;
    }

    public MediaItem(int type, String filePath) {
        this(type, filePath, null);
    }

    public String getPath() {
        return path;
    }
}

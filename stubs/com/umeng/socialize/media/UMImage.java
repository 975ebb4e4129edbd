// Stand-in for the social-share SDK's image (com.umeng.socialize.media.UMImage): plain data.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public final String url;
    public CompressStyle compressStyle;
    public UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}

package com.library.base.bean;

/**
 * What the web page asks to share (Gson maps its JSON keys onto these fields). platformType
 * picks the target app, contentType the kind: 0 text, 1 image, 2 web page.
 */
public class ShareParams {
    private int platformType;
    private int contentType;
    private String text;
    private String imageUrlShare;
    private String imageUrlThumb;
    private String webPageUrl;
    private String title;
    private String description;

    public int getPlatformType() {
        return platformType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getText() {
        return text;
    }

    public String getImageUrlShare() {
        return imageUrlShare;
    }

    public String getImageUrlThumb() {
        return imageUrlThumb;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

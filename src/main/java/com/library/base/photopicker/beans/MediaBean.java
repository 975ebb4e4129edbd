package com.library.base.photopicker.beans;

/**
 * One image found by MediaManager (or just taken by the camera). Equality is identity, so the
 * same bean can be found and removed in the selection list.
 */
public class MediaBean {
    private final int id;
    private final boolean isImage;
    private boolean isSelected;
    private final Long date;
    private final String size;
    private final String dirPath;
    private final String realPath;
    private final String displayName;

    public MediaBean(int id, boolean isImage, boolean isSelected, Long date, String size, String dirPath,
                     String realPath, String displayName) {
        this.id = id;
        this.isImage = isImage;
        this.isSelected = isSelected;
        this.date = date;
        this.size = size;
        this.dirPath = dirPath;
        this.realPath = realPath;
        this.displayName = displayName;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getRealPath() {
        return realPath;
    }
}

package com.library.base.photopicker.beans;

import java.util.List;

/**
 * A folder of images: its name, its directory (the key in MediaManager's folder map), its images
 * and whether the grid shows it.
 */
public class MediaFloder {
    private String name;
    private String dirPath;
    private List<MediaBean> mediaBeanList;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public List<MediaBean> getMediaBeanList() {
        return mediaBeanList;
    }

    public void setMediaBeanList(List<MediaBean> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

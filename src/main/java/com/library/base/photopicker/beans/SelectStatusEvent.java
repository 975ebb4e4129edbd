package com.library.base.photopicker.beans;

/**
 * An image (by MediaStore id) was selected or unselected in the preview.
 */
public class SelectStatusEvent {
    public final int imageId;
    public final boolean isSelect;

    public SelectStatusEvent(int imageId, boolean isSelect) {
        this.imageId = imageId;
        this.isSelect = isSelect;
    }
}

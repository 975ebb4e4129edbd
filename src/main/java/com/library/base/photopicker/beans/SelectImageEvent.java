package com.library.base.photopicker.beans;

import java.util.List;

/**
 * The picker's result: the flag the picker was launched with and the chosen images.
 */
public class SelectImageEvent {
    public final String flag;
    public final int type;
    public final List<MediaBean> mediaBeans;

    public SelectImageEvent(String flag, int type, List<MediaBean> mediaBeans) {
        this.flag = flag;
        this.type = type;
        this.mediaBeans = mediaBeans;
    }
}

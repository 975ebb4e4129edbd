/*
 * Plain data holder for one banner advert (title, picture and link URLs, start and end times, and
 * several int fields) that can be passed through Android Parcels. writeToParcel and the Parcel
 * constructor form a pair: the constructor reads the fields in exactly the order they are written.
 * CREATOR, through AdvertsCreator, is what the framework calls to rebuild instances from a Parcel.
 */
package com.library.base.viewPageCycle;

import android.os.Parcel;
import android.os.Parcelable;

public class Adverts implements Parcelable {

    private String title;
    private int flag, sortIndex, adType, id;
    private String startTime, endTime, jumpUrl, linkUrl, picUrl;

    public Adverts() {
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getAdType() {
        return adType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in Adverts(Parcel) field for field; any reordering, or a
        // field added to only one side, misaligns every later read.
        dest.writeInt(this.adType);
        dest.writeString(this.picUrl);
        dest.writeInt(this.flag);
        dest.writeInt(this.sortIndex);
        dest.writeString(this.startTime);
        dest.writeInt(this.id);
        dest.writeString(this.endTime);
        dest.writeString(this.title);
        dest.writeString(this.linkUrl);
        dest.writeString(this.jumpUrl);
    }

    /**
     * Called by AdvertsCreator.createFromParcel; strings written as null by writeToParcel come
     * back as null.
     */
    protected Adverts(Parcel in) {
        this.adType = in.readInt();
        this.picUrl = in.readString();
        this.flag = in.readInt();
        this.sortIndex = in.readInt();
        this.startTime = in.readString();
        this.id = in.readInt();
        this.endTime = in.readString();
        this.title = in.readString();
        this.linkUrl = in.readString();
        this.jumpUrl = in.readString();
    }

    /**
     * Parcelable requires a static field named CREATOR so Parcels can find the factory.
     */
    public static final Parcelable.Creator<Adverts> CREATOR = new AdvertsCreator();
}

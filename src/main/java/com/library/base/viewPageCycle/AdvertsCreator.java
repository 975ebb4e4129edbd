/*
 * Parcelable factory that rebuilds Adverts through the Adverts(Parcel) constructor and allocates
 * Adverts arrays.
 */
package com.library.base.viewPageCycle;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertsCreator implements Parcelable.Creator<Adverts> {
    @Override
    public Adverts createFromParcel(Parcel source) {
        return new Adverts(source);
    }

    @Override
    public Adverts[] newArray(int size) {
        return new Adverts[size];
    }
}

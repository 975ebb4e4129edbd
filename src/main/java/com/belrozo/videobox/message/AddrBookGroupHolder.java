/*
 * Pairs an address-book entry with a buddy group in one mutable object; the constructor sets both
 * and either can be replaced later through its setter.
 */
package com.belrozo.videobox.message;

import com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup;
import com.belrozo.videobox.view.IMAddrBookItem;

public class AddrBookGroupHolder {
    private IMAddrBookItem addrBookItem;
    private MMZoomBuddyGroup group;

    /**
     * Neither argument is checked, so either getter returns null if null was passed here or to a
     * setter.
     */
    public AddrBookGroupHolder(IMAddrBookItem addrBookItem, MMZoomBuddyGroup group) {
        this.addrBookItem = addrBookItem;
        this.group = group;
    }

    public void setGroup(MMZoomBuddyGroup group) {
        this.group = group;
    }

    public MMZoomBuddyGroup getGroup() {
        return group;
    }

    public IMAddrBookItem getAddrBookItem() {
        return addrBookItem;
    }

    public void setAddrBookItem(IMAddrBookItem addrBookItem) {
        this.addrBookItem = addrBookItem;
    }
}

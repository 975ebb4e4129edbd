/*
 * Wraps a single address-book entry in a mutable holder; the constructor stores it as given and
 * setAddrBookItem can replace it later.
 */
package com.belrozo.videobox.message;

import com.belrozo.videobox.view.IMAddrBookItem;

public class AddrBookItemHolder {
    private IMAddrBookItem addrBookItem;

    public AddrBookItemHolder(IMAddrBookItem addrBookItem) {
        this.addrBookItem = addrBookItem;
    }

    public IMAddrBookItem getAddrBookItem() {
        return addrBookItem;
    }

    public void setAddrBookItem(IMAddrBookItem addrBookItem) {
        this.addrBookItem = addrBookItem;
    }
}

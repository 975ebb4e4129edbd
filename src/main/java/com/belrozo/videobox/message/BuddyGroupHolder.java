/*
 * Holds one buddy group reference that the constructor sets and setGroup can replace, with no
 * copying or validation.
 */
package com.belrozo.videobox.message;

import com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup;

public class BuddyGroupHolder {
    private MMZoomBuddyGroup group;

    public BuddyGroupHolder(MMZoomBuddyGroup group) {
        this.group = group;
    }

    public void setGroup(MMZoomBuddyGroup group) {
        this.group = group;
    }

    public MMZoomBuddyGroup getGroup() {
        return group;
    }
}

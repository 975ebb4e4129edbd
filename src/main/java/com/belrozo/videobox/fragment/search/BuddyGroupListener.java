package com.belrozo.videobox.fragment.search;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;

import java.util.List;

/**
 * Any buddy group change rebuilds the whole search list; the event arguments are not used.
 */
class BuddyGroupListener extends ZoomMessengerUI.SimpleZoomMessengerUIListener {
    final /* synthetic */ SearchFragment searchFragment;

    BuddyGroupListener(SearchFragment searchFragment2) {
        this.searchFragment = searchFragment2;
    }

    public void Indicate_BuddyGroupAdded(String str) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupsRemoved(List<String> list) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupInfoUpdated(String str) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupMembersChanged(PTAppProtos.ChangedBuddyGroups changedBuddyGroups, boolean z) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupMembersAdded(String str, List<String> list) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupMembersRemoved(String str, List<String> list) {
        this.searchFragment.refreshList();
    }

    /**
     * A JID update is passed on with its JID instead of forcing a full refresh.
     */
    public void onIndicateInfoUpdatedWithJID(String str) {
        this.searchFragment.onIndicateInfoUpdatedWithJID(str);
    }
}

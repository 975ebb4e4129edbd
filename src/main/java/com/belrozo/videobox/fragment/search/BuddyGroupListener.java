/*
 * Passes the messenger's buddy-group notifications on to the owning SearchFragment. Each group
 * add, removal, info update and membership change triggers a full refreshList. Per-contact info
 * updates are handed on with their jid instead.
 */
package com.belrozo.videobox.fragment.search;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;

import java.util.List;

class BuddyGroupListener extends ZoomMessengerUI.SimpleZoomMessengerUIListener {
    final SearchFragment searchFragment;

    BuddyGroupListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void Indicate_BuddyGroupAdded(String groupId) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupsRemoved(List<String> groupIds) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupInfoUpdated(String groupId) {
        this.searchFragment.refreshList();
    }

    /**
     * The change details and the fromServer flag are not read, so a membership change from any
     * source rebuilds the whole list.
     */
    public void Indicate_BuddyGroupMembersChanged(PTAppProtos.ChangedBuddyGroups changedBuddyGroups, boolean fromServer) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupMembersAdded(String groupId, List<String> buddies) {
        this.searchFragment.refreshList();
    }

    public void Indicate_BuddyGroupMembersRemoved(String groupId, List<String> buddies) {
        this.searchFragment.refreshList();
    }

    /**
     * Unlike the group events, a JID update does not refresh the list here; the fragment's own
     * handler receives the jid.
     */
    public void onIndicateInfoUpdatedWithJID(String jid) {
        this.searchFragment.onIndicateInfoUpdatedWithJID(jid);
    }
}

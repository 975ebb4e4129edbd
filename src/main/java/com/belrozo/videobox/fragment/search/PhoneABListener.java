/*
 * Refreshes the search fragment's list on every phone address book event.
 */
package com.belrozo.videobox.fragment.search;

import com.belrozo.videobox.ptapp.PTUI;

class PhoneABListener implements PTUI.IPhoneABListener {
    final SearchFragment searchFragment;

    PhoneABListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    /**
     * The event code, result and parameter are not read; any event leads to the same refresh.
     */
    public void onPhoneABEvent(int event, long result, Object param) {
        this.searchFragment.refreshList();
    }
}

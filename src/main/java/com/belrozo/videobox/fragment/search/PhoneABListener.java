package com.belrozo.videobox.fragment.search;

import com.belrozo.videobox.ptapp.PTUI;

class PhoneABListener implements PTUI.IPhoneABListener {
    final /* synthetic */ SearchFragment searchFragment;

    PhoneABListener(SearchFragment searchFragment2) {
        this.searchFragment = searchFragment2;
    }

    /**
     * Every address book event rebuilds the list, whatever its type or payload.
     */
    public void onPhoneABEvent(int i, long j, Object obj) {
        this.searchFragment.refreshList();
    }
}

package com.belrozo.videobox.fragment.search;

import android.view.View;
import android.widget.EditText;

class SearchFocusRunnable implements Runnable {
    final /* synthetic */ SearchFocusListener searchFocusListener;
    final /* synthetic */ View view;

    SearchFocusRunnable(SearchFocusListener searchFocusListener2, View view2) {
        this.searchFocusListener = searchFocusListener2;
        this.view = view2;
    }

    public void run() {
        // This runs 500 ms after focus was gained, so the fragment may have been removed or paused
        // by then.
        if (this.searchFocusListener.searchFragment.isAdded() && this.searchFocusListener.searchFragment.isResumed()) {
            if (this.view.getId() != app.ui.resources.R.id.edtSearch) {
                return;
            }
            // Focus may have moved during the delay, so notify only if the search field still has
            // it.
            if (((EditText) this.view).hasFocus()) {
                this.searchFocusListener.searchFragment.onSearchFocused();
            }
        }
    }
}

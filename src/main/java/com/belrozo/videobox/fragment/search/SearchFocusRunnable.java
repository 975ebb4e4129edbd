/*
 * Runs the delayed part of the focus handling. It calls onSearchFocused only if the fragment is
 * still added and resumed and the view is edtSearch with focus.
 */
package com.belrozo.videobox.fragment.search;

import android.view.View;

class SearchFocusRunnable implements Runnable {
    final SearchFocusListener searchFocusListener;
    final View view;

    SearchFocusRunnable(SearchFocusListener searchFocusListener, View view) {
        this.searchFocusListener = searchFocusListener;
        this.view = view;
    }

    public void run() {
        // The fragment may have been removed or paused during the 500 ms wait.
        if (this.searchFocusListener.searchFragment.isAdded() && this.searchFocusListener.searchFragment.isResumed()) {
            if (this.view.getId() != app.ui.resources.R.id.edtSearch) {
                return;
            }
            // The field may have lost focus again before the delay ran out.
            if (this.view.hasFocus()) {
                this.searchFocusListener.searchFragment.onSearchFocused();
            }
        }
    }
}

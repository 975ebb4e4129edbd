/*
 * Calls requestLayout on the search fragment's list view when run, with the same effect as
 * ListLayoutRunnable.
 */
package com.belrozo.videobox.fragment.search;

class ListRelayoutRunnable implements Runnable {
    final SearchFragment searchFragment;

    ListRelayoutRunnable(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void run() {
        this.searchFragment.mListView.requestLayout();
    }
}

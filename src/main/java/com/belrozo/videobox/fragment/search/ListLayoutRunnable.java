/*
 * Requests a fresh layout pass on the search fragment's list view each time it runs. It holds only
 * the fragment reference.
 */
package com.belrozo.videobox.fragment.search;

class ListLayoutRunnable implements Runnable {
    final SearchFragment searchFragment;

    ListLayoutRunnable(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void run() {
        this.searchFragment.mListView.requestLayout();
    }
}

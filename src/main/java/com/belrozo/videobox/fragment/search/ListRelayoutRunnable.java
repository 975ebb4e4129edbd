package com.belrozo.videobox.fragment.search;

class ListRelayoutRunnable implements Runnable {
    final /* synthetic */ SearchFragment searchFragment;

    ListRelayoutRunnable(SearchFragment searchFragment2) {
        this.searchFragment = searchFragment2;
    }

    /**
     * Asks the search list to redo its layout on the next pass.
     */
    public void run() {
        this.searchFragment.mListView.requestLayout();
    }
}

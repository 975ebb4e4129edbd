package com.belrozo.videobox.fragment.search;

class ParentLayoutRunnable implements Runnable {
    final /* synthetic */ SearchFragment searchFragment;

    ParentLayoutRunnable(SearchFragment searchFragment2) {
        this.searchFragment = searchFragment2;
    }

    /**
     * Asks the list container's parent to redo its layout on the next pass.
     */
    public void run() {
        this.searchFragment.mListContainer.getParent().requestLayout();
    }
}

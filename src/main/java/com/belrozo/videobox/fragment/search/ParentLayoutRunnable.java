/*
 * Requests layout on the list container's parent, so the surroundings are remeasured too. The
 * container must be attached when this runs.
 */
package com.belrozo.videobox.fragment.search;

class ParentLayoutRunnable implements Runnable {
    final SearchFragment searchFragment;

    ParentLayoutRunnable(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void run() {
        this.searchFragment.mListContainer.getParent().requestLayout();
    }
}

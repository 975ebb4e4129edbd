package com.belrozo.videobox.fragment.search;

import android.view.View;

class FilterRunnable implements Runnable {
    final SearchFragment searchFragment;

    FilterRunnable(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void run() {
        // Reads the field when the task runs, not when it was posted, so a delayed run filters on
        // the latest text.
        String text = this.searchFragment.mEdtSearch.getText().toString();
        this.searchFragment.filter(text);
        // Dim the list while the search field is empty and no result panel is shown
        if (text.length() <= 0 && this.searchFragment.mSearchResultPanel.getVisibility() != View.VISIBLE) {
            this.searchFragment.mListContainer.setForeground(this.searchFragment.mDimForeground);
        } else {
            // Typing any text or showing the result panel removes the dim overlay.
            this.searchFragment.mListContainer.setForeground(null);
        }
    }
}

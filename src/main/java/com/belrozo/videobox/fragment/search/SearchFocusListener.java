/*
 * When a view gains focus, this schedules a SearchFocusRunnable on the fragment's handler after
 * 500 ms. Losing focus schedules nothing.
 */
package com.belrozo.videobox.fragment.search;

import android.view.View;

import androidx.annotation.NonNull;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchFragment searchFragment;

    SearchFocusListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void onFocusChange(@NonNull View view, boolean hasFocus) {
        if (hasFocus) {
            // Because of the delay, the runnable must check again that the fragment and the focus
            // are still valid.
            this.searchFragment.mHandler.postDelayed(new SearchFocusRunnable(this, view), 500);
        }
    }
}

package com.belrozo.videobox.fragment.search;

import android.view.View;

import androidx.annotation.NonNull;

class SearchFocusListener implements View.OnFocusChangeListener {
    final /* synthetic */ SearchFragment searchFragment;

    SearchFocusListener(SearchFragment searchFragment2) {
        this.searchFragment = searchFragment2;
    }

    public void onFocusChange(@NonNull View view, boolean z) {
        if (z) {
            // Only gaining focus is acted on. The delayed task checks the fragment state again
            // before it fires.
            this.searchFragment.mHandler.postDelayed(new SearchFocusRunnable(this, view), 500);
        }
    }
}

/*
 * Closes the owning session list fragment, calling finishFragment with true, each time the view it
 * is attached to is clicked.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SessionListFragment fragment;

    BackClickListener(SessionListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishFragment(true);
    }
}

/*
 * Reports a tapped row's session id and title to the adapter's listener, reading the item at the
 * position captured when the row was bound.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import android.view.View;

class SessionItemClickListener implements View.OnClickListener {
    final SessionListAdapter adapter;
    final int position;

    SessionItemClickListener(SessionListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.mListener.onSessionClick(adapter.sessions.get(position).getSessionId(), adapter.sessions.get(position).getTitle());
    }
}

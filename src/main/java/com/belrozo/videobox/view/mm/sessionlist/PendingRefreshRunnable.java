/*
 * Periodically flushes the session ids queued in the fragment. Each run refreshes them, empties
 * the queue and posts fragment.refreshRunnable again after 2000 ms.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import us.zoom.androidlib.util.CollectionsUtil;

class PendingRefreshRunnable implements Runnable {
    final SessionListFragment fragment;

    PendingRefreshRunnable(SessionListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // An empty queue still reschedules, so polling continues every 2000 ms even when idle.
        if (CollectionsUtil.isCollectionEmpty(fragment.pendingSessionIds)) {
            fragment.refreshHandler.postDelayed(fragment.refreshRunnable, 2000);
            return;
        }
        // with many pending updates a full reload is used instead of one refresh per session
        if (fragment.pendingSessionIds.size() > 20) {
            fragment.reloadAllSessions();
        } else {
            for (String id : fragment.pendingSessionIds) {
                fragment.updateSession(id);
            }
        }
        // The queue is cleared after processing so the same ids are not refreshed again on the
        // next run.
        fragment.pendingSessionIds.clear();
        fragment.refreshHandler.postDelayed(fragment.refreshRunnable, 2000);
    }
}

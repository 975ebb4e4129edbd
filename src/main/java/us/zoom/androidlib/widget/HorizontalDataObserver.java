/*
 * Relays adapter notifications to the horizontal list view. A data change sets the view's
 * mDataChanged flag under the view's lock, while invalidation resets the view first; both then
 * request a redraw and a new layout.
 */
package us.zoom.androidlib.widget;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
    final ZMHorizontalListView horizontalListView;

    HorizontalDataObserver(ZMHorizontalListView horizontalListView) {
        this.horizontalListView = horizontalListView;
    }

    @Override
    public void onChanged() {
        // This is the same lock that HorizontalGestureListener.onScroll holds while it updates
        // mNextX.
        synchronized (this.horizontalListView) {
            this.horizontalListView.mDataChanged = true;
        }

        this.horizontalListView.invalidate();
        this.horizontalListView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.horizontalListView.reset();
        this.horizontalListView.invalidate();
        this.horizontalListView.requestLayout();
    }
}

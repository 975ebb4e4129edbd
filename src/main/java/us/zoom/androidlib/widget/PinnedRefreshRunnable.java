/*
 * Runnable that first rebuilds the wrapped adapter's items, then notifies observers, so they see
 * the rebuilt items.
 */
package us.zoom.androidlib.widget;

class PinnedRefreshRunnable implements Runnable {

    final WrapperAdapter wrapperAdapter;

    PinnedRefreshRunnable(WrapperAdapter wrapperAdapter) {
        this.wrapperAdapter = wrapperAdapter;
    }

    @Override
    public void run() {
        wrapperAdapter.updateItems();
        wrapperAdapter.notifyDataSetChanged();
    }
}

/*
 * Runnable whose only effect, each time it runs, is to request a new layout of the horizontal list
 * view.
 */
package us.zoom.androidlib.widget;

class HorizontalLayoutRunnable implements Runnable {
    final ZMHorizontalListView horizontalListView;

    HorizontalLayoutRunnable(ZMHorizontalListView horizontalListView) {
        this.horizontalListView = horizontalListView;
    }

    @Override
    public void run() {
        this.horizontalListView.requestLayout();
    }
}

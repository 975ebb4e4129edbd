/*
 * Runnable that asks its PinnedSectionListView, held as its only state, to refresh the pinned
 * shadow each time it runs.
 */
package us.zoom.androidlib.widget;

class PinnedLayoutRunnable implements Runnable {

    final PinnedSectionListView sectionListView;

    PinnedLayoutRunnable(PinnedSectionListView pinnedSectionListView) {
        this.sectionListView = pinnedSectionListView;
    }

    @Override
    public void run() {
        sectionListView.refreshPinnedShadow();
    }
}

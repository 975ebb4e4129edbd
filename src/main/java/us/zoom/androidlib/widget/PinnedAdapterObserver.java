package us.zoom.androidlib.widget;

import android.database.DataSetObserver;

/**
 * List adapter data set changes observer to keep pinned shadow up to date.
 */
class PinnedAdapterObserver extends DataSetObserver {

    final PinnedSectionListView sectionListView;

    PinnedAdapterObserver(PinnedSectionListView pinnedSectionListView) {
        this.sectionListView = pinnedSectionListView;
    }

    /**
     * Data changes and invalidation both rebuild the pinned shadow, so it follows the adapter's
     * current data.
     */
    @Override
    public void onChanged() {
        sectionListView.refreshPinnedShadow();
    }

    @Override
    public void onInvalidated() {
        sectionListView.refreshPinnedShadow();
    }
}

package us.zoom.androidlib.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Scroll listener that keeps the pinned section shadow in sync with the list.
 */
class PinnedScrollListener implements AbsListView.OnScrollListener {

    final PinnedSectionListView sectionListView;

    PinnedScrollListener(PinnedSectionListView pinnedSectionListView) {
        this.sectionListView = pinnedSectionListView;
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The delegate is called before any early return, so it sees every scroll, even with no
        // adapter or no visible rows.
        if (sectionListView.delegateScrollListener != null) {
            sectionListView.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = sectionListView.getAdapter();
        if (adapter == null || visibleItemCount == 0) return; // nothing to do

        final boolean isFirstVisibleItemSection =
                PinnedSectionListView.isSectionViewType(adapter, adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection) {
            // Child 0 is the row shown at firstVisibleItem.
            View sectionView = sectionListView.getChildAt(0);
            if (sectionView.getTop() == sectionListView.getPaddingTop()) { // view sticks to the top, no need for pinned shadow
                sectionListView.clearPinnedShadow();
            } else { // section doesn't stick to the top, must animate it out
                sectionListView.ensurePinnedShadow(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            // Any negative result below is treated as no section for this item.
            int sectionPosition = sectionListView.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1) { // we have section position
                sectionListView.ensurePinnedShadow(sectionPosition, firstVisibleItem, visibleItemCount);
            } else { // there is no section for the first item
                sectionListView.clearPinnedShadow();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state does not change the shadow. It is only forwarded.
        if (sectionListView.delegateScrollListener != null) {
            sectionListView.delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}

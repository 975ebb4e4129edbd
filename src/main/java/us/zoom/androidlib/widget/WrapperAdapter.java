/*
 * Flattens an adapter that is also a SectionIndexer into one list in which every run of rows from
 * the same section is preceded by a header row. updateItems builds mRows, the map from shown
 * position to wrapped position or encoded header, and every other method reads that map and then
 * forwards to the wrapped adapter or the indexer. Headers get one extra view type, which is the
 * only type reported as pinned. When the wrapped data changes, the observer only posts a
 * PinnedRefreshRunnable to the main looper, so mRows stays as built until updateItems runs again.
 */
package us.zoom.androidlib.widget;

import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.R;

/**
 * Shows a sectioned adapter's rows with a header row before each section, the headers being the
 * pinned type of a PinnedSectionListView. Changes of the wrapped adapter are taken in by a posted
 * refresh.
 */
public class WrapperAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private final ListAdapter mAdapter;
    private final SectionIndexer mIndexer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One entry a row: the wrapped position, or -1 - section for a header.
     */
    private final List<Integer> mRows = new ArrayList<>();

    /**
     * The intersection bound lets one object serve as both the row source and the section indexer,
     * so mAdapter and mIndexer always refer to the same instance.
     */
    public <T extends ListAdapter & SectionIndexer> WrapperAdapter(T adapter) {
        mAdapter = adapter;
        mIndexer = adapter;
        // mRows is filled before the observer is registered, so getCount is correct as soon as the
        // constructor returns.
        updateItems();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Both notifications are treated alike and handled later on the main thread
                // through mHandler, not inside the callback.
                mHandler.post(new PinnedRefreshRunnable(WrapperAdapter.this));
            }

            @Override
            public void onInvalidated() {
                mHandler.post(new PinnedRefreshRunnable(WrapperAdapter.this));
            }
        });
    }

    /**
     * Walks the wrapped rows once and inserts a header whenever the section differs from the
     * previous row's. Example: sections 0,0,1,1 for positions 0..3 give mRows = [-1,0,1,-2,2,3].
     * Encoding a header as -1 - section keeps every header negative, even section 0, so the sign
     * alone tells headers from rows. A section that comes back after another gets a second header,
     * and an empty adapter gives an empty list.
     */
    void updateItems() {
        mRows.clear();
        int lastSection = -1;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            int section = mIndexer.getSectionForPosition(i);
            if (section != lastSection) {
                mRows.add(-1 - section);
                lastSection = section;
            }
            mRows.add(i);
        }
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        int row = mRows.get(position);
        // -1 - row undoes the header encoding, e.g. -2 gives section 1.
        return row >= 0 ? mAdapter.getItem(row) : mIndexer.getSections()[-1 - row];
    }

    @Override
    public long getItemId(int position) {
        int row = mRows.get(position);
        // A header's id is its negative encoding, so no two headers share an id.
        return row >= 0 ? mAdapter.getItemId(row) : row;
    }

    @Override
    public int getViewTypeCount() {
        // Headers use the next free type index: a wrapped adapter with types 0 and 1 gives headers
        // type 2.
        return mAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int row = mRows.get(position);
        return row >= 0 ? mAdapter.getItemViewType(row) : mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == mAdapter.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because header rows are never enabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int row = mRows.get(position);
        // Headers are never enabled, so they cannot be clicked or selected.
        return row >= 0 && mAdapter.isEnabled(row);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int row = mRows.get(position);
        if (row >= 0) {
            return mAdapter.getView(row, convertView, parent);
        }
        // The list only passes back a recycled view of the same type, so a non-null convertView
        // here is a header TextView made by this method and the cast holds.
        TextView header = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        header.setBackgroundResource(R.color.zm_ui_kit_color_gray_E4E4ED);
        // String.valueOf shows a section object of any type by its toString.
        header.setText(String.valueOf(mIndexer.getSections()[-1 - row]));
        return header;
    }
}

package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinnedSectionListViewTest {

    /** Names grouped by their first letter. */
    static class Names extends ArrayAdapter<String> implements SectionIndexer {
        Names(Activity activity, List<String> names) {
            super(activity, android.R.layout.simple_list_item_1, names);
        }
        @Override public Object[] getSections() { return new String[] {"A", "B", "C"}; }
        @Override public int getPositionForSection(int section) { return 0; }
        @Override public int getSectionForPosition(int position) { return getItem(position).charAt(0) - 'A'; }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> names = new ArrayList<>();
    private final Names inner;
    private final PinnedSectionListView list = new PinnedSectionListView(activity);
    private final List<Integer> heard = new ArrayList<>();

    public PinnedSectionListViewTest() {
        for (char c = 'A'; c <= 'C'; c++) {
            for (int i = 0; i < 10; i++) {
                names.add(c + "" + i);
            }
        }
        inner = new Names(activity, names);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int state) { }
            @Override public void onScroll(AbsListView view, int first, int visible, int total) { heard.add(first); }
        });
        list.setDivider(null);
        list.setAdapter(new WrapperAdapter(inner));
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(list, 300, 400);
        activity.setContentView(parent);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scrollTo(int position, int top) {
        list.setSelectionFromTop(position, top);
        idle();
    }

    @Test
    public void currentHeaderStaysPinnedAfterAScroll() {
        assertNull(list.mPinnedSection);
        scrollTo(5, 0);
        assertEquals(0, list.mPinnedSection.position);
        scrollTo(14, 0);
        assertEquals(11, list.mPinnedSection.position);
        assertEquals(Integer.valueOf(14), heard.get(heard.size() - 1));
    }

    @Test
    public void headerAtTheTopNeedsNoShadowAndTheNextHeaderPushesItUp() {
        int header = list.getChildAt(0).getHeight();
        scrollTo(12, header);
        assertEquals(11, list.getFirstVisiblePosition());
        assertNull(list.mPinnedSection);
        list.scrollListBy(-20);
        idle();
        assertEquals(0, list.mPinnedSection.position);
        assertEquals(20 - header, list.mTranslateY);
    }

    @Test
    public void wrappedAdapterChangeRebuildsHeadersLater() {
        inner.clear();
        inner.addAll("A1", "C1", "C2");
        assertEquals(33, list.getAdapter().getCount());
        idle();
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("C", list.getAdapter().getItem(2));
        assertEquals(5, list.getChildCount());
    }
}

/*
 * Robolectric tests for three list widgets: a horizontal adapter view driven by synthetic touches
 * and flings, a list that pins section headers through a wrapping adapter, and a RecyclerView item
 * decoration that spaces grid cells. The horizontal tests share one row and an adapter whose item
 * count is a mutable field, so changing count and notifying plays the part of a data change.
 * show() attaches a view at a fixed size and idles so layout has run before any assertion. tap()
 * waits 500 ms after the up, so delayed click and selection callbacks have fired before the next
 * gesture.
 */
package us.zoom.androidlib.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The horizontal list (ten 100 px cells in 300 px), the pinned-header list and the grid spacing.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> heard = new ArrayList<>();
    private final ZMHorizontalListView row = new ZMHorizontalListView(activity, null);
    /**
     * Read by getCount on every call. Tests change it and then call notifyDataSetChanged.
     */
    private int count = 10;
    private final BaseAdapter cells = new BaseAdapter() {
        @Override public int getCount() { return count; }
        @Override public Object getItem(int position) { return position; }
        // Ids are ten times the position, so a report of position 3 carries id 30 and position and
        // id can't be confused.
        @Override public long getItemId(int position) { return position * 10L; }
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(activity);
            // Each cell measures at least 100 px wide, so the 300 px row holds exactly three
            // cells.
            cell.setMinimumWidth(100);
            cell.setMinimumHeight(50);
            return cell;
        }
    };

    private void show(View list, int width, int height) {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(list, width, height);
        activity.setContentView(parent);
        // A zero-length idle runs the layout traversal that setContentView queued.
        idle(0);
    }

    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Every touch is at y=20, inside the 100 px high row, with down time equal to event time.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20, 0));
    }

    private void tap(float x) {
        touch(MotionEvent.ACTION_DOWN, x);
        touch(MotionEvent.ACTION_UP, x);
        idle(500);
    }

    @Test
    public void horizontalTapAfterScrollReportsAdapterPositionToBothListeners() {
        row.setAdapter(cells);
        show(row, 300, 100);
        row.setOnItemClickListener((parent, view, position, id) -> heard.add("click " + position + "/" + id));
        row.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { heard.add("select " + position); }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
        // x=150 falls in the second cell (100 to 200 px), so the tap reports position 1 with id
        // 10.
        tap(150);
        touch(MotionEvent.ACTION_DOWN, 290);
        // Dragging from 290 to 40 scrolls the content 250 px. A later tap at x=60 lands at content
        // x 310, inside cell 3 (300 to 400 px).
        touch(MotionEvent.ACTION_MOVE, 40);
        touch(MotionEvent.ACTION_UP, 40);
        idle(500);
        tap(60);
        // Each tap reports its click before its selection, using adapter positions rather than
        // child indices.
        assertEquals(List.of("click 1/10", "select 1", "click 3/30", "select 3"), heard);
    }

    @Test
    public void horizontalFlingStopsAtTheLastItemAndDataChangeKeepsTheOffsetWithinTheNewEnd() {
        row.setAdapter(cells);
        show(row, 300, 100);
        row.onFling(null, null, -20000, 0);
        idle(3000);
        // Ten 100 px cells in 300 px give a largest offset of 700. The fling is clamped there, so
        // the last cell's right edge meets the row's edge.
        assertEquals(300, row.getChildAt(row.getChildCount() - 1).getRight());
        // mLeftViewIndex is one less than the first shown position, so adding the child count
        // gives the last shown position, 9.
        assertEquals(9, row.mLeftViewIndex + row.getChildCount());
        // Growing to 12 items keeps the offset of 700, so a tap at x=10 still hits position 7.
        count = 12;
        cells.notifyDataSetChanged();
        idle(0);
        row.setOnItemClickListener((parent, view, position, id) -> heard.add(position));
        tap(10);
        assertEquals(List.of(7), heard);
        // At 5 items the content is 500 px wide, and the old offset of 700 is past the end. It is
        // pulled back to 200, so cells 2 to 4 exactly fill the row from 0 to 300.
        count = 5;
        cells.notifyDataSetChanged();
        idle(0);
        assertEquals(0, row.getChildAt(0).getLeft());
        assertEquals(300, row.getChildAt(row.getChildCount() - 1).getRight());
    }

    /** Names grouped by their first letter. */
    static class Names extends ArrayAdapter<String> implements SectionIndexer {
        /**
         * Adds A0 to A9, B0 to B9 and C0 to C9: thirty items in three sections of ten.
         */
        Names(Activity activity) {
            super(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
            for (char c = 'A'; c <= 'C'; c++) {
                for (int i = 0; i < 10; i++) {
                    add(c + "" + i);
                }
            }
        }
        @Override public Object[] getSections() { return new String[] {"A", "B", "C"}; }
        @Override public int getPositionForSection(int section) { return 0; }
        /**
         * The section is the first letter's distance from 'A', so "B4" is in section 1.
         */
        @Override public int getSectionForPosition(int position) { return getItem(position).charAt(0) - 'A'; }
    }

    /**
     * The WrapperAdapter puts a header row before each section, giving 33 rows. Header A is at 0,
     * header B at 11 and header C at 22.
     */
    private PinnedSectionListView pinned(Names names) {
        PinnedSectionListView list = new PinnedSectionListView(activity);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int state) { }
            // Records the first visible position on every scroll callback.
            @Override public void onScroll(AbsListView view, int first, int visible, int total) { heard.add(first); }
        });
        // With no divider, rows stack without gaps and the pixel offsets in the tests stay exact.
        list.setDivider(null);
        list.setAdapter(new WrapperAdapter(names));
        show(list, 300, 400);
        return list;
    }

    @Test
    public void currentHeaderStaysPinnedAfterAScroll() {
        PinnedSectionListView list = pinned(new Names(activity));
        // Nothing is pinned while the first header row is itself at the top.
        assertNull(list.mPinnedSection);
        list.setSelectionFromTop(5, 0);
        idle(0);
        // Row 5 (A4) lies in section A, so header A at row 0 is pinned.
        assertEquals(0, list.mPinnedSection.position);
        list.setSelectionFromTop(14, 0);
        idle(0);
        // Row 14 (B2) lies in section B, so header B at row 11 is pinned.
        assertEquals(11, list.mPinnedSection.position);
        assertEquals(14, heard.get(heard.size() - 1));
    }

    @Test
    public void headerAtTheTopNeedsNoShadowAndTheNextHeaderPushesItUp() {
        PinnedSectionListView list = pinned(new Names(activity));
        int header = list.getChildAt(0).getHeight();
        // Putting row 12 (B0) one header height down leaves header B at row 11 exactly at the top,
        // where no pinned copy is needed.
        list.setSelectionFromTop(12, header);
        idle(0);
        assertEquals(11, list.getFirstVisiblePosition());
        assertNull(list.mPinnedSection);
        // Scrolling back 20 px brings A9 partly into view, so header A is pinned. Header B now
        // starts 20 px down and pushes the pinned view up, giving mTranslateY = 20 - header.
        list.scrollListBy(-20);
        idle(0);
        assertEquals(0, list.mPinnedSection.position);
        assertEquals(20 - header, list.mTranslateY);
    }

    @Test
    public void wrappedAdapterChangeRebuildsHeadersLater() {
        Names names = new Names(activity);
        PinnedSectionListView list = pinned(names);
        // Right after the wrapped data changes, the wrapper still reports 33 rows. Its headers are
        // rebuilt only when the looper runs.
        names.clear();
        names.addAll("A1", "C1", "C2");
        assertEquals(33, list.getAdapter().getCount());
        idle(0);
        // After the rebuild the rows are header A, A1, header C, C1 and C2: five rows, all within
        // 400 px.
        assertEquals(5, list.getChildCount());
        // Row 2 is header C, whose item is the section name.
        assertEquals("C", list.getAdapter().getItem(2));
    }

    /** A three-column grid of 40 px high cells, 30 px apart across and 10 px down, edges bare. */
    private RecyclerView grid(int items) {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        // Spacing is 30 px across and 10 px down. With includeEdge false, the grid's outer edges
        // get no spacing.
        grid.addItemDecoration(new GridDividerDecoration.Builder(activity)
                .setHorizontalSpacing(30).setVerticalSpacing(10).setIncludeEdge(false).build());
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(activity);
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(cell) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return items; }
        });
        return grid;
    }

    @Test
    public void gridSpacingSplitsEvenlyAndLastRowHasNoBottomUnlessEdge() {
        RecyclerView grid = grid(7);
        show(grid, 300, 600);
        RecyclerView.LayoutManager lm = grid.getLayoutManager();
        // Across the three columns, the left offset grows by 10 and the right shrinks by 10.
        // Neighbouring edges therefore add to 30 (20 + 10, 10 + 20) and the outer edges are 0.
        // Item 6 sits alone in the last row, so its bottom is 0.
        int[][] expected = {{0, 20, 10}, {10, 10, 10}, {20, 0, 10}, {0, 20, 10}, {10, 10, 10}, {20, 0, 10}, {0, 20, 0}};
        for (int i = 0; i < 7; i++) {
            View c = grid.getChildAt(i);
            assertArrayEquals(expected[i], new int[] {lm.getLeftDecorationWidth(c), lm.getRightDecorationWidth(c), lm.getBottomDecorationHeight(c)});
        }
    }

    @Test
    public void gridStripUnderTheBottomRowOnScreenIsSkippedOnlyInTheFinalRow() {
        RecyclerView grid = grid(30);
        RecyclerView.ItemDecoration divider = grid.getItemDecorationAt(0);
        show(grid, 300, 100);
        List<Rect> strips = new ArrayList<>();
        // Keeps only 10 px high rectangles, which are the horizontal strips drawn under cells.
        Canvas canvas = new Canvas() {
            @Override public void drawRect(Rect r, Paint paint) {
                if (r.height() == 10) strips.add(new Rect(r));
            }
        };
        divider.onDrawOver(canvas, grid, new RecyclerView.State());
        // With 30 items in rows of three, the rows shown in a 100 px view are never the final row,
        // so every shown cell draws its strip.
        assertEquals(grid.getChildCount(), strips.size());

        grid.scrollToPosition(29);
        idle(0);
        strips.clear();
        divider.onDrawOver(canvas, grid, new RecyclerView.State());
        // After scrolling to the end, the final row's three cells (items 27 to 29) are on screen
        // and draw no strip.
        assertEquals(grid.getChildCount() - 3, strips.size());
    }
}

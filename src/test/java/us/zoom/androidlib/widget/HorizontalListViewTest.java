package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ZMHorizontalListView list = new ZMHorizontalListView(activity, null);
    private int count = 10;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override public int getCount() { return count; }
        @Override public Object getItem(int position) { return position; }
        @Override public long getItemId(int position) { return position * 10L; }
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout row = new FrameLayout(activity);
            row.setMinimumWidth(100);
            row.setMinimumHeight(50);
            return row;
        }
    };

    private void layout() {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(list, 300, 100);
        activity.setContentView(parent);
        list.setAdapter(adapter);
        idle(0);
    }

    private void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20, 0));
    }

    private void tap(float x) {
        touch(MotionEvent.ACTION_DOWN, x);
        touch(MotionEvent.ACTION_UP, x);
        idle(500);
    }

    @Test
    public void tapAfterScrollReportsAdapterPositionToBothListeners() {
        layout();
        List<String> events = new ArrayList<>();
        list.setOnItemClickListener((parent, view, position, id) -> events.add("click " + position + "/" + id));
        list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { events.add("select " + position); }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
        tap(150);
        touch(MotionEvent.ACTION_DOWN, 290);
        touch(MotionEvent.ACTION_MOVE, 40);
        touch(MotionEvent.ACTION_UP, 40);
        idle(500);
        tap(10);
        tap(60);
        assertEquals(List.of("click 1/10", "select 1", "click 2/20", "select 2", "click 3/30", "select 3"), events);
    }

    @Test
    public void flingStopsAtTheLastItemAndDataChangeKeepsTheOffset() {
        layout();
        list.onFling(null, null, -20000, 0);
        idle(3000);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(300, last.getRight());
        assertEquals(9, list.mLeftViewIndex + list.getChildCount());

        count = 12;
        adapter.notifyDataSetChanged();
        idle(0);
        int[] tapped = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> tapped[0] = position);
        tap(10);
        assertEquals(7, tapped[0]);
    }
}

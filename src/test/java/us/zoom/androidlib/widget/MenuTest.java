package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.R;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void popupItemTapReachesListenerAndDismissRestoresWindow() {
        MenuAdapter<MenuItem2> adapter = new MenuAdapter<>(activity, true);
        MenuItem2 copy = new MenuItem2("Copy", new ColorDrawable());
        adapter.addItems(new MenuItem2("Paste", null), copy);
        MenuPopup popup = new MenuPopup(activity, adapter);
        List<MenuItem2> clicked = new ArrayList<>();
        List<MenuPopup> dismissed = new ArrayList<>();
        popup.setOnMenuItemClickListener(clicked::add);
        popup.setOnMenuDismissListener(dismissed::add);

        popup.show(activity.getWindow().getDecorView());
        assertEquals(0.6f, activity.getWindow().getAttributes().alpha, 0.001f);
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(null, 1, 1);

        assertEquals(List.of(copy), clicked);
        assertFalse(popup.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
        assertEquals(List.of(popup), dismissed);
    }

    @Test
    public void menuRowsShowDisabledGreyIconAndCheck() {
        MenuAdapter<MenuItem2> adapter = new MenuAdapter<>(activity, false);
        adapter.setShowCheck(true);
        MenuItem2 item = new MenuItem2("Mute", null);
        item.setDisable(true);
        item.setSelected(true);
        adapter.add(item);
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("Mute", ((TextView) row.findViewById(R.id.txtLabel)).getText().toString());
        assertEquals(0xFFE4E4ED, ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(View.GONE, row.findViewById(R.id.imgIcon).getVisibility());
        assertTrue(((ZMCheckedTextView) row.findViewById(R.id.check)).isChecked());

        MenuItemAdapter<MenuItem2> choice = new MenuItemAdapter<>(activity, android.R.drawable.checkbox_on_background, "chosen");
        choice.addAll(new MenuItem2("A", null), item);
        assertEquals(View.GONE, choice.getView(0, null, null).findViewById(R.id.imgIcon).getVisibility());
        assertEquals(View.VISIBLE, choice.getView(1, null, null).findViewById(R.id.imgIcon).getVisibility());
    }

    @Test
    public void popupWindowClosesOnOutsideTouch() {
        ZMPopupWindow popup = new ZMPopupWindow(new FrameLayout(activity), 100, 100);
        popup.setDismissOnTouchOutside(true);
        popup.showAsDropDown(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        View root = popup.getContentView().getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertTrue(popup.isShowing());
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -5, 50, 0));
        assertFalse(popup.isShowing());

        assertTrue(popup.isTouchOutside(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 50, 50, 0)));
        assertFalse(popup.isTouchOutside(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -5, 50, 0)));
        assertTrue(popup.isTouchOutside(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0)));
    }

    @Test
    public void tipSwallowsTouchesMeantForViewsBeneath() {
        FrameLayout parent = new FrameLayout(activity);
        View beneath = new View(activity);
        int[] clicks = {0};
        beneath.setOnClickListener(v -> clicks[0]++);
        parent.addView(beneath, 100, 100);
        parent.addView(new ZMTip(activity), 100, 100);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clicks[0]);
    }
}

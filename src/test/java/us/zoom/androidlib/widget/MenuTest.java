/*
 * Robolectric tests for menu and popup widgets. They cover a popup menu that dims the activity
 * window while shown, adapter rows that grey out disabled items and show check or choice icons,
 * and label line limits. They also cover a popup window closed by an outside touch, a tip view
 * that swallows touches, and buttons that drop a repeated tap. down() builds a down event at y=10
 * with zero times, since the tests depend only on where the touch lands.
 */
package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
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

    private static MotionEvent down(float x) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0);
    }

    @Test
    public void popupItemTapReachesListenerAndDismissRestoresWindow() {
        MenuAdapter<ZMMenuItem> adapter = new MenuAdapter<>(activity, true);
        ZMMenuItem copy = new ZMMenuItem("Copy", null);
        adapter.addItems(new ZMMenuItem("Paste", null), copy);
        MenuPopup popup = new MenuPopup(activity, adapter);
        List<Object> heard = new ArrayList<>();
        popup.setOnMenuItemClickListener(heard::add);
        popup.setOnMenuDismissListener(heard::add);
        // Showing the popup dims the activity window's alpha to 0.6.
        popup.show(activity.getWindow().getDecorView());
        assertEquals(0.6f, activity.getWindow().getAttributes().alpha, 0.001f);

        ((ListView) popup.getContentView()).performItemClick(null, 1, 1);
        // Clicking position 1 picks copy, the second item added. The item listener hears it first,
        // then the dismiss listener hears the popup, and dismissal brings alpha back to 1.0.
        assertEquals(List.of(copy, popup), heard);
        assertFalse(popup.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void disabledRowIsGreyAndChoiceIconShowsOnlyWhenSelected() {
        MenuAdapter<ZMMenuItem> adapter = new MenuAdapter<>(activity, false);
        // With checks shown, the row's check view follows the item's selected state even though
        // the item is disabled.
        adapter.setShowCheck(true);
        ZMMenuItem item = new ZMMenuItem("Mute", null);
        item.setDisable(true);
        item.setSelected(true);
        adapter.add(item);
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("Mute", ((TextView) row.findViewById(R.id.txtLabel)).getText().toString());
        // A disabled item's row background is the grey kit colour.
        assertEquals(activity.getColor(R.color.zm_ui_kit_color_gray_E4E4ED), ((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor());
        assertTrue(((ZMCheckedTextView) row.findViewById(R.id.check)).isChecked());

        // The choice adapter shows its icon only for selected items: item A is not selected, so
        // its icon is GONE, while the selected item's icon is VISIBLE.
        MenuItemAdapter<ZMMenuItem> choice = new MenuItemAdapter<>(activity, android.R.drawable.checkbox_on_background, "chosen");
        choice.addAll(new ZMMenuItem("A", null), item);
        assertEquals(View.GONE, choice.getView(0, null, null).findViewById(R.id.imgIcon).getVisibility());
        assertEquals(View.VISIBLE, choice.getView(1, null, null).findViewById(R.id.imgIcon).getVisibility());
    }

    @Test
    public void labelIsOneLineOnlyWhenSingleLineIsAsked() {
        ZMMenuItem item = new ZMMenuItem("Leave", null);
        MenuAdapter<ZMMenuItem> single = new MenuAdapter<>(activity, true, 0);
        MenuAdapter<ZMMenuItem> wrapping = new MenuAdapter<>(activity, false);
        single.add(item);
        wrapping.add(item);
        // The single-line adapter limits the label to one line. The wrapping one leaves TextView's
        // default of Integer.MAX_VALUE.
        assertEquals(1, ((TextView) single.getView(0, null, null).findViewById(R.id.txtLabel)).getMaxLines());
        assertEquals(Integer.MAX_VALUE, ((TextView) wrapping.getView(0, null, null).findViewById(R.id.txtLabel)).getMaxLines());
    }

    @Test
    public void popupWindowClosesOnOutsideTouch() {
        ZMPopupWindow popup = new ZMPopupWindow(new FrameLayout(activity), 100, 100);
        popup.setDismissOnTouchOutside(true);
        popup.showAsDropDown(activity.getWindow().getDecorView());
        // Idling lets the popup's window attach before touches are sent to its root.
        shadowOf(Looper.getMainLooper()).idle();
        View root = popup.getContentView().getRootView();
        // x=50 lies inside the 100 px content, so the popup stays open. x=-5 lies outside and
        // dismisses it.
        root.dispatchTouchEvent(down(50));
        assertTrue(popup.isShowing());
        root.dispatchTouchEvent(down(-5));
        assertFalse(popup.isShowing());
        // ACTION_OUTSIDE counts as outside whatever its coordinates, even though (50, 50) lies
        // within the content.
        assertTrue(popup.isTouchOutside(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 50, 50, 0)));
    }

    @Test
    public void tipSwallowsTouchesMeantForViewsBeneath() {
        FrameLayout parent = new FrameLayout(activity);
        View beneath = new View(activity);
        int[] clicks = {0};
        beneath.setOnClickListener(v -> clicks[0]++);
        parent.addView(beneath, 100, 100);
        // Added last, the tip is drawn on top of the view beneath at the same bounds and receives
        // the touches first.
        parent.addView(new ZMTip(activity), 100, 100);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        parent.dispatchTouchEvent(down(10));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The tip consumed both the down and the up, so the view beneath never registers a click.
        assertEquals(0, clicks[0]);
    }

    @Test
    public void buttonsFireOnceForADoubleTap() {
        ZMImageButton image = new ZMImageButton(activity);
        ZMImageTextButton text = new ZMImageTextButton(activity);
        int[] clicks = {0};
        image.setOnClickListener(v -> clicks[0]++);
        text.setOnClickListener(v -> clicks[0] += 10);
        // The clicks come 1000, 100 and 501 ms apart. The first and third reach both buttons (1 +
        // 10 each time, 22 in all), and the 100 ms repeat is dropped by both.
        for (int ms : new int[] {1000, 100, 501}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            image.performClick();
            text.performClick();
        }
        assertEquals(22, clicks[0]);
        // A dropped tap still restarts the wait: taps 400 ms apart fire only the first.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            image.performClick();
        }
        // Each of the three taps comes 400 ms after the one before, so none of them fires and the
        // count stays 22.
        assertEquals(22, clicks[0]);
    }
}

/*
 * Robolectric tests for dialog widgets and a toast helper. They cover a builder-made dialog whose
 * buttons call back and then dismiss, and a time picker dialog that reports only on its positive
 * button and keeps an edited time through save and restore. They also check that the toast helper
 * keeps one shared toast, cancelling the old one when a new one is shown, and gets a toast shown
 * from a worker thread onto the main looper. click() idles the main looper after each click, so
 * work posted by the click runs before the test asserts.
 */
package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import us.zoom.androidlib.R;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * setup() takes the activity through create, start and resume, so dialogs and toasts have a
     * live window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void click(BaseDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs anything the click queued on the main looper, such as a posted dismiss or callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void builderButtonsCallBackAndDismiss() {
        List<Integer> clicks = new ArrayList<>();
        BaseDialog dialog = new BaseDialog.Builder(activity).setTitle("Call").setMessage("Join?")
                .setPositiveButton(android.R.string.ok, (d, which) -> clicks.add(which))
                .setNegativeButton(android.R.string.cancel, (d, which) -> clicks.add(which)).create();
        dialog.show();
        assertEquals("Join?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The listener receives the BUTTON_POSITIVE constant as which, and only the positive
        // callback runs.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timePickerSetReportsTimeCancelDoesNot() {
        List<String> set = new ArrayList<>();
        TimePickerDialog dialog = new TimePickerDialog(activity, (v, h, m) -> set.add(h + ":" + m), 9, 30, true);
        dialog.show();
        // The time is changed after show. The positive click then reports "14:5", since the
        // listener joins hour and minute without zero padding.
        dialog.updateTime(14, 5);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog other = new TimePickerDialog(activity, (v, h, m) -> set.add(h + ":" + m), 9, 30, true);
        other.show();
        // The neutral button on the second dialog reports nothing, so the list holds only the
        // first dialog's time.
        click(other, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(List.of("14:5"), set);
        assertFalse(dialog.isShowing() || other.isShowing());
    }

    @Test
    public void timePickerKeepsEditedTimeAcrossRecreation() {
        TimePickerDialog dialog = new TimePickerDialog(activity, null, 9, 30, true);
        dialog.show();
        dialog.updateTime(21, 45);
        // State saved from a 24-hour dialog at 21:45 is restored into one built for 1:02 in
        // 12-hour mode, so restoring must override both the time and the 24-hour flag.
        Bundle state = dialog.onSaveInstanceState();
        TimePickerDialog recreated = new TimePickerDialog(activity, null, 1, 2, false);
        recreated.show();
        recreated.onRestoreInstanceState(state);
        TimePicker picker = recreated.findViewById(R.id.timePicker);
        assertTrue(picker.is24HourView());
        // Compared as minutes since midnight: 21 * 60 + 45 = 1305.
        assertEquals(21 * 60 + 45, picker.getHour() * 60 + picker.getMinute());
    }

    @Test
    public void newToastReplacesTheShownOne() {
        ToastHelper.showToast(activity, "first", Toast.LENGTH_LONG);
        // sToast is the helper's shared field that holds the toast shown last.
        Toast first = ToastHelper.sToast;
        ToastHelper.showToast(activity, "second", Toast.LENGTH_SHORT, Gravity.TOP);
        assertNotSame(first, ToastHelper.sToast);
        // Showing the second toast cancels the first before replacing it, and the gravity argument
        // reaches the new toast.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP, ToastHelper.sToast.getGravity());

        ToastHelper.cancelToast();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs any cancel that cancelToast posted to the main looper.
        assertTrue(shadowOf(ToastHelper.sToast).isCancelled());
    }

    @Test
    public void toastFromAnotherThreadIsShownOnTheMainThread() throws Exception {
        // The worker thread has no looper. The toast appears only after the main looper is idled,
        // so the helper hands the show over to the main thread.
        Thread worker = new Thread(() -> ToastHelper.showToast(activity, "later", Toast.LENGTH_SHORT));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("later", ShadowToast.getTextOfLatestToast());
    }
}

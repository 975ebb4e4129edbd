package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.R;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void builderButtonsCallBackAndDismiss() {
        List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (d, which) -> clicks.add(which);
        BaseDialog dialog = new BaseDialog.Builder(activity)
                .setTitle("Call")
                .setMessage("Join?")
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setCancelable(false)
                .create();
        dialog.show();
        assertEquals("Join?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(android.R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timePickerSetReportsTimeCancelDoesNot() {
        int[] set = {-1, -1};
        TimePickerDialog dialog = new TimePickerDialog(activity, (v, h, m) -> { set[0] = h; set[1] = m; }, 9, 30, true);
        dialog.show();
        dialog.updateTime(14, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, set[0]);
        assertEquals(5, set[1]);
        assertFalse(dialog.isShowing());

        set[0] = -1;
        TimePickerDialog other = new TimePickerDialog(activity, (v, h, m) -> set[0] = h, 9, 30, true);
        other.show();
        other.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, set[0]);
        assertFalse(other.isShowing());
    }

    @Test
    public void timePickerKeepsEditedTimeAcrossRecreation() {
        TimePickerDialog dialog = new TimePickerDialog(activity, null, 9, 30, true);
        dialog.show();
        dialog.updateTime(21, 45);
        Bundle state = dialog.onSaveInstanceState();

        TimePickerDialog recreated = new TimePickerDialog(activity, null, 1, 2, false);
        recreated.show();
        recreated.onRestoreInstanceState(state);
        TimePicker picker = recreated.findViewById(R.id.timePicker);
        assertTrue(picker.is24HourView());
        assertEquals(21, (int) picker.getCurrentHour());
        assertEquals(45, (int) picker.getCurrentMinute());
    }
}

package us.zoom.androidlib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import java.util.Calendar;

import us.zoom.androidlib.R;

/**
 * A dialog that prompts the user for the time of day using a {@link android.widget.TimePicker}
 */
public class TimePickerDialog extends BaseDialog implements
        DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    /**
     * The callback interface used to indicate the user is done filling in
     * the time (they clicked on the 'Set' button).
     */
    public interface OnTimeSetListener {

        /**
         * @param view the view associated with this listener
         * @param hourOfDay the hour that was set
         * @param minute the minute that was set
         */
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    private static final String HOUR = "hour";
    private static final String MINUTE = "minute";
    /**
     * Bundle keys shared by save and restore; both sides must use the same keys.
     */
    private static final String IS_24_HOUR_KEY = "is24hour";

    private final TimePicker timePicker;
    private final OnTimeSetListener mCallback;
    Calendar calendar;
    /**
     * Initial values only. After construction the picker holds the live time.
     */
    int hour;
    int minute;
    boolean is24Hour;

    /**
     * @param context Parent.
     * @param callBack How parent is notified.
     * @param hour The initial hour.
     * @param minute The initial minute.
     * @param is24Hour Whether this is a 24 hour view, or AM/PM.
     */
    public TimePickerDialog(Context context, OnTimeSetListener callBack,
                                int hour, int minute, boolean is24Hour) {
        this(context, 0, callBack, hour, minute, is24Hour);
    }

    /**
     * @param context Parent.
     * @param theme the theme to apply to this dialog
     * @param callBack How parent is notified.
     * @param hour The initial hour.
     * @param minute The initial minute.
     * @param is24Hour Whether this is a 24 hour view, or AM/PM.
     */
    public TimePickerDialog(Context context, int theme, OnTimeSetListener callBack,
                                int hour, int minute, boolean is24Hour) {
        super(context, theme);
        mCallback = callBack; 
        this.hour = hour;
        this.minute = minute;
        this.is24Hour = is24Hour;

        setTitle(R.string.zm_time_picker_dialog_title);
        
        // getContext() is the dialog's own context, so the button labels and the inflated layout
        // follow its theme.
        Context themeContext = getContext();
        setButton(DialogInterface.BUTTON_POSITIVE, themeContext.getText(R.string.zm_date_time_set), this);
        setButton(DialogInterface.BUTTON_NEUTRAL, themeContext.getText(R.string.zm_date_time_cancel), this);

        LayoutInflater inflater =
                (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Null parent because setView attaches the view.
        View view = inflater.inflate(R.layout.zm_time_picker_dialog, null);
        setView(view);

        timePicker = view.findViewById(R.id.timePicker);
        // initialize state
        timePicker.setIs24HourView(this.is24Hour);
        // 24-hour mode is set before the hour so the hour is shown in the right mode.
        timePicker.setCurrentHour(this.hour);
        timePicker.setCurrentMinute(this.minute);
        timePicker.setOnTimeChangedListener(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reports a time. The neutral button dismisses without calling
        // back.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            notifyTimeSet();
        }
        else {
            dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void notifyTimeSet() {
        if (mCallback != null) {
            // Clearing focus commits a value still being typed into the picker before hour and
            // minute are read.
            timePicker.clearFocus();
            mCallback.onTimeSet(timePicker, timePicker.getCurrentHour(),
                    timePicker.getCurrentMinute());
        }
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        
    }

    /**
     * Sets the current time.
     * @param hourOfDay The current hour within the day.
     * @param minuteOfHour The current minute within the hour.
     */
    public void updateTime(int hourOfDay, int minuteOfHour){
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minuteOfHour);
    }

    @NonNull
    @Override
    public Bundle onSaveInstanceState() {
        // Saves the picker's current values rather than the constructor arguments, so the user's
        // edits survive recreation.
        Bundle state = super.onSaveInstanceState();
        state.putInt(HOUR, timePicker.getCurrentHour());
        state.putInt(MINUTE, timePicker.getCurrentMinute());
        state.putBoolean(IS_24_HOUR_KEY, timePicker.is24HourView());
        return state;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Missing keys read as 0. The 24-hour mode is restored before the hour, as in the
        // constructor.
        int hour = savedInstanceState.getInt(HOUR);
        int minute = savedInstanceState.getInt(MINUTE);
        timePicker.setIs24HourView(savedInstanceState.getBoolean(IS_24_HOUR_KEY));
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }
}

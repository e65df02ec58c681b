/*
 * Shows a date and time picker dialog at the bottom of the screen and reports the result through a
 * CalendarTimeCallback. The static show method keeps one shared instance. When the caller's
 * context matches, it rebuilds that instance's views with the new arguments; otherwise it
 * constructs a fresh dialog. initViews attaches a CalendarTimeClickListener to the ok and cancel
 * buttons and adds a CalendarTimeCancelListener. Both listeners read the package-private callback,
 * calendar, picker and button fields directly.
 */
package ralmevel.view.view;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.ralmevel.R;

import ralmevel.controller.app.App;
import ralmevel.view.view.calendartimepicker.CalendarTimePicker;

import java.util.Calendar;

/**
 * One shared instance is reused while the same context calls show; another context gets a new instance.
 */
public class CalendarTimeDialog extends Dialog {
    private static CalendarTimeDialog instance;
    Calendar calendar;
    CalendarTimeCallback callback;
    private CalendarTimeClickListener clickListener;
    Button okButton;
    CalendarTimePicker timePicker;
    Button cancelButton;
    private int mode = 1;
    private View timePickerView;

    public static void show(Context context, int mode, Calendar calendar, CalendarTimeCallback callback) {
        // Dialog wraps the given context, so its base context is compared with the caller's; a
        // mismatch, such as a different activity, forces a new instance.
        if (instance == null || ((ContextWrapper) instance.getContext()).getBaseContext() != context) {
            instance = new CalendarTimeDialog(context, mode, calendar, callback);
        } else {
            instance.mode = mode;
            instance.calendar = calendar;
            instance.callback = callback;
            // Reuse runs initViews again, which calls setContentView again and builds a new picker
            // and new listeners for the new mode and calendar.
            instance.initViews();
        }
        instance.show();
    }

    private CalendarTimeDialog(Context context, int mode, Calendar calendar, CalendarTimeCallback callback) {
        super(context, R.style.FullScreenDialog);
        this.mode = mode;
        this.calendar = calendar;
        this.callback = callback;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_calendartime);
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.DialogPopAnim);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, content height, placed at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        this.clickListener = new CalendarTimeClickListener(this);
        this.cancelButton = (Button) findViewById(R.id.cancel);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.okButton = (Button) findViewById(R.id.ok);
        this.okButton.setOnClickListener(this.clickListener);
        this.timePickerView = findViewById(R.id.time_picker);
        this.timePicker = new CalendarTimePicker(this.timePickerView, true);
        this.timePicker.wheelHeight = App.SCREEN_HEIGHT;
        // With no calendar, the picker starts at the current time, and that Calendar replaces the
        // field.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // MONTH is zero-based.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int mimute = calendar.get(Calendar.MINUTE);
        // Mode 1 fills both date and time, mode 0 the date only and mode 2 the time only; any
        // other value leaves the picker unset.
        if (mode == 1) {
            this.timePicker.setWholeDate((Boolean) true, year, month, day, hour, mimute);
        }
        if (mode == 0) {
            this.timePicker.setDate(year, month, day);
        }
        if (mode == 2) {
            this.timePicker.setTime(hour, mimute);
        }
        setOnCancelListener(new CalendarTimeCancelListener(this));
    }
}

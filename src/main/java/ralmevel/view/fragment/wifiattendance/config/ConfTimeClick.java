package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.model.data.AttendanceTime;
import ralmevel.model.data.DateUtil;
import ralmevel.view.view.SafeClickListener;

import java.util.Calendar;

class ConfTimeClick extends SafeClickListener {
    final FragmentAppWifiAttendConfTime fragment;

    ConfTimeClick(FragmentAppWifiAttendConfTime frag){
        this.fragment = frag;
    }

    @Override
    public void onSafeClick(View v) {
        // Both checks run in turn, but a view can match at most one of the two buttons.
        if(v == fragment.backButton) {
            fragment.navigator.back();
        }

        if(v == fragment.saveButton) {
            Calendar startTime = fragment.startPicker.getCalendar();
            Calendar endTime = fragment.endPicker.getCalendar();

            // Created on first save so there is an object to fill.
            if(fragment.attendanceTime == null) {
                fragment.attendanceTime = new AttendanceTime();
            }

            // Start and end are stored as second-of-day values. Nothing here checks that end comes
            // after start.
            fragment.attendanceTime.startSecond = DateUtil.toSecondOfDay(startTime.getTime());
            fragment.attendanceTime.endSecond = DateUtil.toSecondOfDay(endTime.getTime());

            fragment.save();
        }
    }
}

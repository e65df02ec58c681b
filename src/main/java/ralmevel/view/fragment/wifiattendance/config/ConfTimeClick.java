/*
 * Handles both buttons of the time-config page. Cancel goes back. Confirm copies the two pickers'
 * times into the fragment's DailyTimeSlot, converted with DateUtil.toSecondOfDay, and then asks
 * the fragment to save them.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.model.data.DailyTimeSlot;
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
        if(v == fragment.cancelButton) {
            fragment.mainActivity.back();
        }

        if(v == fragment.confirmButton) {
            Calendar startTime = fragment.checkInPicker.getCalendar();
            Calendar endTime = fragment.checkOutPicker.getCalendar();

            // The slot is created on the first confirm and kept on the fragment, so later confirms
            // overwrite the same object.
            if(fragment.timeConfig == null) {
                fragment.timeConfig = new DailyTimeSlot();
            }

            fragment.timeConfig.startTime = DateUtil.toSecondOfDay(startTime.getTime());
            fragment.timeConfig.endTime = DateUtil.toSecondOfDay(endTime.getTime());

            fragment.saveTime();
        }
    }
}

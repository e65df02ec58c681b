package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import java.util.Calendar;

import ralmevel.model.data.DailyTimeSlot;
import ralmevel.model.data.DateUtil;
import ralmevel.view.view.SafeClickListener;

/**
 * The attendance-time page's buttons: cancel goes back; confirm takes both pickers' times as
 * seconds of the day and sends them (9413). The page leaves when the reply arrives.
 */
class TimeSetClickListener extends SafeClickListener {

    final FragmentAppWifiAttendTimeSet host;

    TimeSetClickListener(FragmentAppWifiAttendTimeSet that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        if (v == host.cancelButton) {
            host.mainActivity.back();
        }
        if (v == host.confirmButton) {
            Calendar checkIn = host.checkInPicker.getCalendar();
            Calendar checkOut = host.checkOutPicker.getCalendar();
            if (host.attendTimeData == null) {
                host.attendTimeData = new DailyTimeSlot();
            }
            host.attendTimeData.startTime = DateUtil.toSecondOfDay(checkIn.getTime());
            host.attendTimeData.endTime = DateUtil.toSecondOfDay(checkOut.getTime());
            host.sendTimeUpdate();
        }
    }
}

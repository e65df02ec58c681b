/*
 * Moves the company-wide history view one month back or forward, refreshes the title, and requests
 * that month's remark approval statistics from month start to month end, capped at
 * PushManager.maxNoticeCount. After each move, the next-month button is enabled only while the
 * shown month is earlier than now in GMT+8.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import java.util.Calendar;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.DateUtil;
import ralmevel.view.view.SafeClickListener;

class CorpMonthClickListener extends SafeClickListener {

    final FragmentAppWifiAttndHistCorp host;

    CorpMonthClickListener(FragmentAppWifiAttndHistCorp that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        if (v == host.prevMonthButton) {
            host.currentMonth.add(Calendar.MONTH, -1);
            host.updateNavbarTitle();
            // The backward branch compares full instants in milliseconds, not months.
            if (host.currentMonth.getTime().getTime() < DateUtil.getGmt8Calendar().getTime().getTime()) {
                host.nextMonthButton.setEnabled(true);
            } else {
                host.nextMonthButton.setEnabled(false);
            }
            host.attendanceQuery.requestRemarkApproveStatis(DateUtil.getMonthStart(host.currentMonth),
                    DateUtil.getMonthEnd(host.currentMonth),
                    PushManager.maxNoticeCount);
        } else if (v == host.nextMonthButton) {
            host.currentMonth.add(Calendar.MONTH, 1);
            host.updateNavbarTitle();
            Calendar now = DateUtil.getGmt8Calendar();
            // Months are flattened to year*12+month so a year boundary compares correctly. For
            // example, December of year Y gives 12Y+11 and the following January gives 12Y+12, so
            // December still enables the button.
            if (host.currentMonth.get(Calendar.YEAR) * 12 + host.currentMonth.get(Calendar.MONTH)
                    < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) {
                host.nextMonthButton.setEnabled(true);
            } else {
                host.nextMonthButton.setEnabled(false);
            }
            host.attendanceQuery.requestRemarkApproveStatis(DateUtil.getMonthStart(host.currentMonth),
                    DateUtil.getMonthEnd(host.currentMonth),
                    PushManager.maxNoticeCount);
        }
    }

}

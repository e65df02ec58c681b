package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import java.util.Calendar;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.DateUtil;
import ralmevel.view.view.SafeClickListener;

/**
 * Steps the corporate history one month back or forward and reloads that whole month.
 */
class CorpMonthClickListener extends SafeClickListener {

    final FragmentAppWifiAttndHistCorp host;

    CorpMonthClickListener(FragmentAppWifiAttndHistCorp that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        if (v == host.prevButton) {
            host.calendar.add(Calendar.MONTH, -1);
            host.refreshMonthTitle();
            // Next stays enabled while the shifted month's instant is still before the current
            // GMT+8 time. Once it reaches the present, next is disabled.
            if (host.calendar.getTime().getTime() < DateUtil.getGmt8Calendar().getTime().getTime()) {
                host.nextButton.setEnabled(true);
            } else {
                host.nextButton.setEnabled(false);
            }
            // The title is refreshed before the load starts, so it shows the new month while data
            // is loading.
            host.recordLoader.load(DateUtil.getMonthStart(host.calendar),
                    DateUtil.getMonthEnd(host.calendar),
                    PushManager.MAX_PAGE_SIZE);
        } else if (v == host.nextButton) {
            host.calendar.add(Calendar.MONTH, 1);
            host.refreshMonthTitle();
            if (host.calendar.getTime().getTime() < DateUtil.getGmt8Calendar().getTime().getTime()) {
                host.nextButton.setEnabled(true);
            } else {
                host.nextButton.setEnabled(false);
            }
            host.recordLoader.load(DateUtil.getMonthStart(host.calendar),
                    DateUtil.getMonthEnd(host.calendar),
                    PushManager.MAX_PAGE_SIZE);
        }
    }

}

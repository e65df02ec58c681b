/*
 * Passes a submitted or updated report to the pager page the dialog was opened from, storing the
 * data under the given key. The other callback arguments are ignored, and a null pager makes both
 * callbacks do nothing.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewReportData.ReportData;

class DailyReportCallback implements ReportCallback {
    final DailyTopbarMenuHandler handler;
    final FragmentDailyPager pager;

    DailyReportCallback(DailyTopbarMenuHandler dailytopbarmenuhandler, FragmentDailyPager fragmentdailypager) {
        handler = dailytopbarmenuhandler;
        pager = fragmentdailypager;
    }

    @Override
    public void onReportSubmitted(int code, long time, long key, ReportData reportdata, boolean flag) {
        if (pager != null)
            pager.setReportData(key, reportdata);
    }

    @Override
    public void onReportUpdated(int code, long time, long key, ReportData reportdata, boolean flag) {
        if (pager != null)
            pager.setReportData(key, reportdata);
    }
}

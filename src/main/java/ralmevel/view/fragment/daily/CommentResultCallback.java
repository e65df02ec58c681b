/*
 * Relays the outcome of the reader-comment report dialog to the daily pager page it was opened
 * from. A submitted report and a saved draft are handled the same way: the new report data is
 * pushed into that pager.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewReportData;

class CommentResultCallback implements ReportResultCallback {

    final DailyTopbarMenuItemListener owner;
    final FragmentDailyPager pager;

    CommentResultCallback(DailyTopbarMenuItemListener owner, FragmentDailyPager pager) {
        this.owner = owner;
        this.pager = pager;
    }

    @Override
    public void onReportSubmitted(int result, long dailyId, long reportId, DailyNewReportData.ReportData reportData, boolean
            isLeaveMessage) {
        // The pager comes from a cache lookup that can miss, so a missing pager leaves no page to
        // update.
        if (pager != null)
            pager.updateReport(reportId, reportData);
    }

    @Override
    public void onDraftSaved(int result, long dailyId, long reportId, DailyNewReportData.ReportData reportData, boolean
            isLeaveMessage) {
        if (pager != null)
            pager.updateReport(reportId, reportData);
    }
}

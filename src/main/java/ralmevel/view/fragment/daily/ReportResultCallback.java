/*
 * Reports the outcome of a report editor, with one method for a submitted report and one for a
 * saved draft.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewReportData;

public interface ReportResultCallback {
    void onReportSubmitted(int result, long dailyId, long reportId, DailyNewReportData.ReportData reportData, boolean isLeaveMessage);

    void onDraftSaved(int result, long dailyId, long reportId, DailyNewReportData.ReportData reportData, boolean isLeaveMessage);
}

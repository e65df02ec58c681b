/*
 * Receives a member's report for one daily and date, with an error message and a needSyn flag.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewReportData.ReportData;

public interface ReportDataCallBack {
    void onReportData(String errorMsg, int dailyId, long dailyDate, long memberId, ReportData report, boolean needSyn);
}

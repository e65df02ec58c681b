/*
 * Callback contract for a report update, echoing the daily id, date, member and report data sent.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewReportData.ReportData;

public interface DailyReportDataListener {
	
	void onReportReported(String retValue, int dailyId, long dailyDate, long memberId, ReportData reportData, boolean needSyn);

}

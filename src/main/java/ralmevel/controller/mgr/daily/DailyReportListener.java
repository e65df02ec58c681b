/*
 * Callback contract for report interactions, one method each for a posted comment, a praise and a
 * withdrawn praise, each given the daily id, date, affected record and whether a resync is needed.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;

public interface DailyReportListener {
	
	void onCommentReported(String retValue, int dailyId, long dailyDate, ReportCommentData data, boolean needSyn);

	void onPraiseReported(String retValue, int dailyId, long dailyDate, ReportPraiseData data, boolean needSyn);

	void onUnpraiseReported(String retValue, int dailyId, long dailyDate, ReportPraiseData data, boolean needSyn);

}

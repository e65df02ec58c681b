/*
 * Receives the outcome of adding or removing a praise and of updating a comment. Each call names
 * the daily and date and carries an error message and a needSyn flag.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;

public interface ReportPraiseCallBack {
    void onPraiseAdded(String errorMsg, int dailyId, long dailyDate, ReportPraiseData praise, boolean needSyn);

    void onPraiseRemoved(String errorMsg, int dailyId, long dailyDate, ReportPraiseData praise, boolean needSyn);

    void onCommentUpdated(String errorMsg, int dailyId, long dailyDate, ReportCommentData comment, boolean needSyn);
}

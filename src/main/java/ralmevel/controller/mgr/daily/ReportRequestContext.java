/*
 * Carries the details of one report request so that the answer handler can find the local row,
 * store the report and sync version, and build a lookup key.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewReportData.ReportData;
import ralmevel.model.data.SyncInfo;
import ralmevel.model.util.DateUtil;

class ReportRequestContext {
    int dailyId;
    long dailyDate;
    long memberId;
    long sendTime;
    long clientTime;
    String reportText;
    ReportData report;
    SyncInfo lastUpdate;

    /**
     * Used for report data: sendTime and clientTime stay 0 and reportText stays null.
     */
    public ReportRequestContext(int dailyId, long dailyDate, long memberId, ReportData report, SyncInfo lastUpdate) {
        this.dailyId = dailyId;
        this.dailyDate = dailyDate;
        this.memberId = memberId;
        this.report = report;
        this.lastUpdate = lastUpdate;
    }

    /**
     * Used for report text: clientTime is taken at construction, and report stays null.
     */
    public ReportRequestContext(int dailyId, long dailyDate, long memberId, long sendTime, String reportText, SyncInfo lastUpdate) {
        this.dailyId = dailyId;
        this.dailyDate = dailyDate;
        this.memberId = memberId;
        this.sendTime = sendTime;
        this.reportText = reportText;
        this.clientTime = DateUtil.secondsNowGmt8();
        this.lastUpdate = lastUpdate;
    }

    public String toKey(DailyCallBackCmd cmd) {
        // dailyId 5, dailyDate 1000 and memberId 7 give "5,1000,7," followed by cmd.toString(). A
        // null cmd throws.
        return this.dailyId + "," + this.dailyDate + "," + this.memberId + "," + cmd.toString();
    }
}

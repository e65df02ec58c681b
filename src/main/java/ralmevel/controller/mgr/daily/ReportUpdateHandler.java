/*
 * Handles the answer to a report update. It casts the response, stores the sync version and the
 * report row locally when there is no error, and then passes the outcome to the manager's
 * reportListener, which hears it only once. The report stored is the one kept in the
 * ReportRequestContext, not one taken from the response.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyUpdateReport;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.database.DailyNewDao;
import ralmevel.view.view.lock.FileUtils;

class ReportUpdateHandler implements ReportUpdateListener {
    final DailyNewManager manager;

    ReportUpdateHandler(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public ReturnValue getRetVal(Object response) {
        SCESecureDlyUpdateReport report = (SCESecureDlyUpdateReport)response;
        return this.getReturnValue(report);
    }

    @Override
    public void onReportUpdated(Object response, Object requestContext, String errorMsg) {
        SCESecureDlyUpdateReport report = (SCESecureDlyUpdateReport)response;
        this.saveReport(report, requestContext, errorMsg);
    }

    public void saveReport(SCESecureDlyUpdateReport report, Object requestContext, String errorMsg) {
        ReportRequestContext context = (ReportRequestContext)requestContext;
        // A blank errorMsg counts as success, and report must then be non-null because its fields
        // are read.
        if(FileUtils.isBlank(errorMsg)) {
            // The sync version is saved only when the server reports that no further sync is
            // needed, over the version stored before (none before a first sync).
            if(!report.needSyn && context.lastUpdate != null) {
                context.lastUpdate.updateVersionTime = report.sLastUpTime;
                DailyNewDao.saveDailyNewVersion(AppInfo.application, context.lastUpdate);
            }
            // Updates the existing row for this daily, date and member, or inserts one when none
            // exists.
            DailyNewReportData data = DailyNewDao.getDailyNewReport(AppInfo.application, context.dailyId, context.dailyDate, context.memberId);
            if(data != null) {
                data.setReportData(context.report);
                DailyNewDao.updateDailyNewReport(AppInfo.application, data);
            } else {
                data = new DailyNewReportData();
                data.dailyId = context.dailyId;
                data.dailyDate = context.dailyDate;
                data.memberId = context.memberId;
                data.reportData = context.report;
                DailyNewDao.insertDailyNewReport(AppInfo.application, data);
            }
        }

        // The listener is cleared after one call, so it must be set again for each request.
        // needSyn is reported as false when there is no response.
        if(this.manager.reportListener != null) {
            this.manager.reportListener.onReportData(errorMsg, context.dailyId, context.dailyDate, context.memberId, context.report, report != null?report.needSyn:false);
            this.manager.reportListener = null;
        }

    }

    public ReturnValue getReturnValue(SCESecureDlyUpdateReport report) {
        return report.retVal;
    }
}

/*
 * Handles the server's reply to withdrawing a praise from a member's report. On success it may
 * store the server's version time and remove the praise from the locally stored report. It then
 * builds a praise record from the request context and passes it to the matching callback in
 * manager.praiseCallbacks. That callback is found by a key made from the context and the unpraise
 * command, and it is removed after one use.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyUnpraiseReport;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.model.database.DailyNewDao;
import ralmevel.view.view.lock.FileUtils;

class UnpraiseReportCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    UnpraiseReportCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onUnpraiseReport((SCESecureDlyUnpraiseReport) data, context, errMsg);

    }

    public void onUnpraiseReport(SCESecureDlyUnpraiseReport data, Object context, String errMsg)
    {
        // All request details come from this context, because the reply adds only needSyn and
        // sLastUpTime.
        ReportRequestContext requestContext = (ReportRequestContext)context;
        if(FileUtils.isBlank(errMsg)) {
            // When the server says no sync is needed, its sLastUpTime becomes the stored version.
            // Otherwise, or with no version stored yet, the stored version is left unchanged.
            if(!data.needSyn && requestContext.lastUpdate != null){
                requestContext.lastUpdate.updateVersionTime = data.sLastUpTime;
                DailyNewDao.saveDailyNewVersion(AppInfo.application,requestContext.lastUpdate);
            }
            // The report belongs to the member whose report was unpraised, looked up by daily id,
            // date and member id.
            DailyNewReportData dailyNewReport = DailyNewDao.getDailyNewReport(AppInfo.application,requestContext.dailyId, requestContext.dailyDate,requestContext.memberId);
            if (dailyNewReport != null) { // a report not stored yet arrives with the next sync
            // The praise is removed by the praiser's id, which is taken from sendTime, the same
            // value placed in PraiseUId below.
            dailyNewReport.removePraise(requestContext.sendTime);
            DailyNewDao.updateDailyNewReport(AppInfo.application,dailyNewReport);
            }
        }
        // The key includes the unpraise command, so it differs from the key of a praise request on
        // the same report.
        String callKey = requestContext.toKey(DailyCallBackCmd.DailyNewReportUnPraise);
        if(manager.praiseCallbacks.containsKey(callKey)) {
            ReportPraiseData report = new ReportPraiseData();
            report.MemberId = requestContext.memberId;
            report.PraiseUId = requestContext.sendTime;
            report.UpdateTime = requestContext.clientTime;
            // The name is resolved from PraiseUId narrowed to int. The record is built even on
            // failure, so the callback gets the praise it tried to remove.
            report.PraiseUName = ContactLocalDb.getEmployeeName((int) report.PraiseUId);
            ((ReportPraiseCallBack) manager.praiseCallbacks.get(callKey)).onPraiseRemoved(errMsg, requestContext.dailyId, requestContext.dailyDate,report,data!=null?data.needSyn:false);
            // Removing the entry makes the callback one-shot for this key.
            manager.praiseCallbacks.remove(callKey);
        }
    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyUnpraiseReport)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyUnpraiseReport data)
    {
        return data.retVal;
    }
}

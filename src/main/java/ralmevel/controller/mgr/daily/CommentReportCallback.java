/*
 * Handles the server's reply to posting a comment on a member's report. On success it may store
 * the server's version time and add the comment to the locally stored report. It then rebuilds the
 * comment from the request context and hands it to the matching callback in
 * manager.praiseCallbacks. That callback is found by a key built from the context and the comment
 * command, and it is removed after one use.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyCommentReport;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.database.DailyNewDao;
import ralmevel.view.view.lock.FileUtils;

class CommentReportCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    CommentReportCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onCommentReport((SCESecureDlyCommentReport) data, context, errMsg);

    }

    public void onCommentReport(SCESecureDlyCommentReport data, Object context, String errMsg)
    {
        // The context carries the ids, times and text of the request, because the reply itself
        // only adds commId, needSyn and sLastUpTime.
        ReportRequestContext requestContext = (ReportRequestContext)context;
        if(FileUtils.isBlank(errMsg)) {
            // When the server says no sync is needed, its sLastUpTime becomes the stored version.
            // Otherwise, or with no version stored yet, the stored version is left unchanged.
            if(!data.needSyn && requestContext.lastUpdate != null){
                requestContext.lastUpdate.updateVersionTime = data.sLastUpTime;
                DailyNewDao.saveDailyNewVersion(AppInfo.application,requestContext.lastUpdate);
            }
            // The report is looked up by daily id, daily date and member id, so the comment is
            // attached to that one member's report for that day.
            DailyNewReportData dailyNewReport = DailyNewDao.getDailyNewReport(AppInfo.application,requestContext.dailyId, requestContext.dailyDate,requestContext.memberId);
            if (dailyNewReport != null) { // a report not stored yet arrives with the next sync
            dailyNewReport.addComment(data.commId,requestContext.sendTime,requestContext.clientTime,requestContext.reportText);
            DailyNewDao.updateDailyNewReport(AppInfo.application,dailyNewReport);
            }
        }
        // The key depends on both the request fields and the command, so a praise and a comment on
        // the same report do not collide in praiseCallbacks.
        String callKey = requestContext.toKey(DailyCallBackCmd.DailyNewReportComment);
        if(manager.praiseCallbacks.containsKey(callKey)) {
            ReportCommentData report = new ReportCommentData();
            // The callback is built even on failure, so data may be null here. In that case the
            // comment id falls back to 0 and needSyn to false.
            report.CommentId = data!=null?data.commId:0;
            report.MemberId = requestContext.memberId;
            report.CommentUId = requestContext.sendTime;
            report.UpdateTime = requestContext.clientTime;
            report.Comment = requestContext.reportText;
            // The commenter name is looked up from the same value stored in CommentUId, narrowed
            // to int.
            report.CommentUName = ContactLocalDb.getEmployeeName(Long.valueOf(report.CommentUId).intValue());
            ((ReportPraiseCallBack) manager.praiseCallbacks.get(callKey)).onCommentUpdated(errMsg, requestContext.dailyId, requestContext.dailyDate, report,data!=null?data.needSyn:false);
            // Removing the entry makes the callback one-shot for this key.
            manager.praiseCallbacks.remove(callKey);
        }
    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyCommentReport)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyCommentReport data)
    {
        return data.retVal;
    }
}

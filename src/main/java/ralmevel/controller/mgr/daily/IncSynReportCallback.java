/*
 * Merges an incremental sync of reports for one daily and date into the report list the caller
 * already holds. A SparseArray indexes that list by member id. Report, praise and comment deltas
 * are then applied to it, and any member not yet in the list gets a new record. The merged list is
 * saved together with the server's update time as the new sync version. It is then sorted,
 * filtered by visibility, given user names and filtered again through the manager. Finally it goes
 * once to the read listener registered under the request's key.
 */
package ralmevel.controller.mgr.daily;

import android.util.SparseArray;

import com.tencent.esecureshark.MESecure.DISR_CommentItem;
import com.tencent.esecureshark.MESecure.DISR_PraiseItem;
import com.tencent.esecureshark.MESecure.DISR_ReportItem;
import com.tencent.esecureshark.MESecure.DailyTemplateItem;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyIncSynReport;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.model.data.SyncInfo;
import ralmevel.model.database.DailyNewDao;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Collections;

class IncSynReportCallback implements ReportUpdateListener
{
    final DailyNewManager manager;

    IncSynReportCallback(DailyNewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReportUpdated(Object data, Object context, String errMsg)
    {
        onIncSynReport((SCESecureDlyIncSynReport) data, context, errMsg);

    }

    public void onIncSynReport(SCESecureDlyIncSynReport data, Object context, String errMsg)
    {
        // The context bundles the callback key, the current report list, and the daily that holds
        // the reader list and admin flag.
        DailyUpdateParams dailyUpdateParams = (DailyUpdateParams)context;

        String callBackKey = dailyUpdateParams.key;
        ArrayList<DailyNewReportData> reportDatas = dailyUpdateParams.dataList;
        DailyNewData dailyNew = dailyUpdateParams.data;

        if(FileUtils.isBlank(errMsg)) {
            SparseArray<DailyNewReportData> reportDataArray = new SparseArray<DailyNewReportData>();
            // The daily id and date come from the first entry, so the success path needs a
            // non-empty list. Every new record below copies these two values.
            int dailyId =reportDatas.get(0).dailyId;
            long dailyDate =reportDatas.get(0).dailyDate;
            for(DailyNewReportData report : reportDatas)
            {
                // memberId is narrowed to int to serve as the SparseArray key. A later entry with
                // the same member replaces an earlier one in the index.
                reportDataArray.put((int) report.memberId,report);
            }
            // Only the daily id, date and server update time are set on this version record. It is
            // saved after the deltas are merged.
            SyncInfo lastSyn = new SyncInfo();
            DailyNewReportData dailyNewReportData;
            //新增或修改报告
            if (data.incReport != null && data.incReport.size() > 0) {
                for (DISR_ReportItem item : (ArrayList<DISR_ReportItem>) data.incReport) {
                    // A report item for a member not yet in the list creates a new record. That
                    // record is added to both the list and the index, so later praise and comment
                    // items for the same member find it.
                    dailyNewReportData =reportDataArray.get(item.userId);
                    if(dailyNewReportData==null)
                    {
                        dailyNewReportData = new DailyNewReportData();
                        dailyNewReportData.dailyId = dailyId;
                        dailyNewReportData.dailyDate = dailyDate;
                        dailyNewReportData.memberId = item.userId;
                        reportDatas.add(dailyNewReportData);
                        reportDataArray.append(item.userId, dailyNewReportData);
                    }
                    if(item!=null) {
                        dailyNewReportData.reportData.DoneReport = item.text ;
                        dailyNewReportData.reportData.NextReport = item.next ;
                        dailyNewReportData.reportData.Suggest = item.suggest ;
                        dailyNewReportData.reportData.Remark = item.other ;
                        dailyNewReportData.reportData.Summary = item.summary;
                        dailyNewReportData.reportData.UpdateTime = item.time;
                        if(item.tempItem!=null)
                        {
                            if(item.tempItem.item!=null && item.tempItem.item.size()>0)
                            {
                                // The template texts are replaced only when the item carries at
                                // least one template entry. Otherwise the earlier TempReports are
                                // kept.
                                dailyNewReportData.reportData.TempReports = new ArrayList<String>();
                                for(DailyTemplateItem templateItem : (ArrayList<DailyTemplateItem>) item.tempItem.item)
                                {
                                    dailyNewReportData.reportData.TempReports.add(templateItem.text);
                                }

                            }

                        }
                    }
                }
            }
            //新增或取消赞
            if (data.incPraise != null && data.incPraise.size() > 0) {
                for (DISR_PraiseItem item : (ArrayList<DISR_PraiseItem>) data.incPraise) {
                    // Praise and comment items are keyed by reportUId, the owner of the report, so
                    // a praise on a member who has no report yet still creates that member's
                    // record.
                    dailyNewReportData =reportDataArray.get(item.reportUId);
                    if(dailyNewReportData==null)
                    {
                        dailyNewReportData = new DailyNewReportData();
                        dailyNewReportData.dailyId = dailyId;
                        dailyNewReportData.dailyDate = dailyDate;
                        dailyNewReportData.memberId = item.reportUId;
                        reportDatas.add(dailyNewReportData);
                        reportDataArray.append(item.reportUId, dailyNewReportData);
                    }
                    updatePraises(dailyNewReportData.praises,item);
                }
            }
            //新增或修改评论
            if (data.incComment != null && data.incComment.size() > 0) {
                for (DISR_CommentItem item : (ArrayList<DISR_CommentItem>) data.incComment) {
                    dailyNewReportData =reportDataArray.get(item.reportUId);
                    if(dailyNewReportData==null)
                    {
                        dailyNewReportData = new DailyNewReportData();
                        dailyNewReportData.dailyId = dailyId;
                        dailyNewReportData.dailyDate = dailyDate;
                        dailyNewReportData.memberId = item.reportUId;
                        reportDatas.add(dailyNewReportData);
                        reportDataArray.append(item.reportUId, dailyNewReportData);
                    }
                    updateComments(dailyNewReportData.comments, item);
                }
            }
            lastSyn.dailyId = dailyId;
            lastSyn.dailyDate = dailyDate;
            // The server's updateTime becomes the stored sync version, so the next incremental
            // request starts from this point.
            lastSyn.updateVersionTime = data.updateTime;
            // The full merged list is saved before sorting and filtering, so the local store keeps
            // reports that this user may not see.
            DailyNewDao.saveDailyNewReports(AppInfo.application, dailyId, dailyDate, reportDatas);
            DailyNewDao.saveDailyNewVersion(AppInfo.application,lastSyn);
            if(!ListUtil.isEmpty(reportDatas)) {
                Collections.sort(reportDatas);
            }
            long userId = manager.getCommonInput().userId;
            // The visibility filter uses the current user's id, the daily's admin flag, its reader
            // list and its all-see flag. The later filterReports call is a second pass over the
            // same list, in place.
            manager.filterByVisibility(reportDatas,userId,dailyNew.isAdmin(),dailyNew.ReaderIdList,dailyNew.EnableAllSee);
            manager.fillUserNames(reportDatas);
            manager.filterReports(reportDatas,dailyNew.ReaderIdList,userId);

        }
        // On failure, the listener gets the original context list unchanged. The entry is removed
        // after one call.
        if(manager.readListeners.containsKey(callBackKey)) {
            ((DailyListLoadCallBack) manager.readListeners.get(callBackKey)).onDailyListLoaded(errMsg, reportDatas);
            manager.readListeners.remove(callBackKey);
        }
    }
    @Override
    public ReturnValue getRetVal(Object data)
    {
        return getReturnValue((SCESecureDlyIncSynReport)data);
    }

    public ReturnValue getReturnValue(SCESecureDlyIncSynReport data)
    {
        return data.retVal;
    }

    /**
     * Applies one praise delta. Status 0 adds a praise if that praiser is not already listed,
     * status 1 removes the first matching praise, and any other status changes nothing. For
     * example, a repeated status 0 from praiser 7 leaves a single entry for 7.
     */
    private void updatePraises(ArrayList<ReportPraiseData> praises,DISR_PraiseItem praiseItem)
    {
        if(praiseItem.praiseStatus==0) {
            boolean hasSaved = false;
            for(ReportPraiseData savedData:praises)
            {
                // PraiseUId is narrowed to int before the compare, so ids beyond the int range
                // would not match.
                if ((int) savedData.PraiseUId == praiseItem.praiseUId) {
                    hasSaved = true;
                    break;
                }
            }
            if(!hasSaved)
            {
                ReportPraiseData report = new ReportPraiseData();
                report.MemberId = praiseItem.reportUId;
                report.PraiseUId = praiseItem.praiseUId;
                report.UpdateTime = praiseItem.praiseTime;
                praises.add(report);
            }
        }
        else if(praiseItem.praiseStatus==1)
        {
            for (ReportPraiseData praise : praises) {
                if ((int) praise.PraiseUId == praiseItem.praiseUId) {
                    // Removing inside the for-each loop is followed at once by break, so the
                    // iterator is never advanced after the change.
                    praises.remove(praise);
                    break;
                }
            }
        }
    }
    /**
     * Applies one comment delta by comment id. A match with status 1 removes the comment, and any
     * other status updates its text, author and time. The existing comment notes what happens when
     * the id is not found.
     */
    private void updateComments(ArrayList<ReportCommentData> comments,DISR_CommentItem commentItem)
    {
        boolean hasReport = false;
        // The scan runs from the end and stops at the first match, so with duplicate ids only the
        // last one is changed.
        for (int i = comments.size()-1;i>=0;i--) {
            ReportCommentData comment = comments.get(i);
            if (commentItem.commId == comment.CommentId) {
                hasReport = true;
                if(commentItem.commentStatus==1)
                {
                    comments.remove(i);
                }
                else{
                    comment.Comment = commentItem.text;
                    comment.CommentUId = commentItem.commUId;
                    comment.UpdateTime = commentItem.time;
                }
                break;
            }
        }
        // An id that is not found is added as a new comment, unless its status is 1.
        if(!hasReport && commentItem.commentStatus!=1)
        {
            ReportCommentData comment = new ReportCommentData();
            comment.CommentId = commentItem.commId;
            comment.MemberId = commentItem.reportUId;
            comment.Comment = commentItem.text;
            comment.CommentUId =commentItem.commUId;
            comment.UpdateTime = commentItem.time;
            comments.add(comment);
        }
    }

}

/*
 * Applies the result of editing one history report back to its list entry. A submitted report
 * copies its text fields and update time into the entry's report item, sets status 2 and redraws
 * the list. A saved draft only shows a short toast.
 */
package ralmevel.view.fragment.daily;

import android.widget.Toast;

import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.session.AppInfo;

class HistoryReportCallback implements ReportResultCallback {

    final FragmentDailyHistory history;
    final ReportEntry holder;

    HistoryReportCallback(FragmentDailyHistory history, ReportEntry holder) {
        this.history = history;
        this.holder = holder;
    }

    @Override
    public void onReportSubmitted(int result, long dailyId, long reportId, DailyNewReportData.ReportData reportData, boolean isLeaveMessage) {

        // A null result leaves the entry and the list unchanged.
        if (reportData != null) {
            holder.reportItem.text = reportData.DoneReport;
            holder.reportItem.next = reportData.NextReport;
            holder.reportItem.other = reportData.Remark;
            holder.reportItem.suggest = reportData.Suggest;
            holder.reportItem.summary = reportData.Summary;
            holder.reportItem.subTime = reportData.UpdateTime;
            holder.reportItem.reportStatus = 2;
            history.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDraftSaved(int result, long dailyId, long reportId, DailyNewReportData.ReportData reportData, boolean isLeaveMessage) {
        // The entry itself is not changed for a draft.
        Toast.makeText(AppInfo.appContext, "已存草稿", Toast.LENGTH_SHORT).show();
    }

}

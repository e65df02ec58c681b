/*
 * Opens the report dialog to edit a member's existing report, with a ReportEditResultListener
 * receiving the outcome so that row can be updated.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;

class EditReportClickListener implements View.OnClickListener {
    final DailyReportAdapter adapter;
    final DailyNewReportData report;

    EditReportClickListener(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    public void onClick(View view) {
        // The data is marked as not a draft before the dialog opens, but only when both the report
        // and its data are present.
        if(this.report != null && this.report.reportData != null) {
            this.report.reportData.isDraft = false;
        }
        PostReportDialog reportDialog = new PostReportDialog(AppInfo.getMainActivity(), adapter.pager.dailyData, UserSession.getInstance().userId, adapter.pager.searchData.SearchTime, this.report.reportData, adapter.pager.dailyData.isReaderReport(this.report.memberId), new ReportEditResultListener(this));
        reportDialog.show();
    }
}

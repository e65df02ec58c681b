/*
 * Opens a ReportDialog for one member's report. The dialog is seeded with the pager's daily data
 * and search time, the session's reportConfig, the report's existing Report and whether that
 * member is a reader. ReportDialogCallback then applies the result to this listener's report and
 * adapter.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.DailyNewReportData;

class ShowReportDialogListener implements View.OnClickListener {

    final DailyReportAdapter adapter;
    final DailyNewReportData report;

    ShowReportDialogListener(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {

        ReportDialog dialog = ReportDialog.create(AppInfo.application, adapter.pager.dailyData, adapter.pager.searchData.SearchTime,
                UserSession.getInstance().reportConfig, report.Report,
                adapter.pager.dailyData.isReaderReport(report.MemberId), new ReportDialogCallback(this));
        dialog.show();
    }
}

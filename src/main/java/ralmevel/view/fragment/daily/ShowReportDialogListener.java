package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.app.AppConfig;
import ralmevel.model.app.AppContext;
import ralmevel.model.data.DailyNewReportData;

/**
 * Opens the edit dialog for the user's own report.
 */
class ShowReportDialogListener implements View.OnClickListener {

    final DailyReportAdapter adapter;
    final DailyNewReportData report;

    ShowReportDialogListener(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {

        ReportDialog dialog = ReportDialog.create(AppContext.getContext(), adapter.pager.dailyData, adapter.pager.searchData.SearchTime,
                AppConfig.getConfig().reportConfig, report.Report,
                adapter.pager.dailyData.isReaderReport(report.MemberId), new ReportDialogCallback(this));
        dialog.show();
    }
}

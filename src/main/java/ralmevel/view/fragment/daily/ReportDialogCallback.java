/*
 * Reacts to ReportDialog results for the report held by ShowReportDialogListener. Both outcomes
 * show a toast and redraw, but only a successful submit stores the returned ReportData on the
 * report.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewReportData.ReportData;

class ReportDialogCallback implements ReportCallback {

    final ShowReportDialogListener listener;
    ReportDialogCallback(ShowReportDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubmitSuccess(int reportType, long dailyId, long reportTime, ReportData reportData, boolean isSubmit) {
        listener.adapter.pager.showToast("提交成功");
        listener.report.Report = reportData;
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDraftSaved(int reportType, long dailyId, long reportTime, ReportData reportData, boolean isSubmit) {
        // A saved draft leaves report.Report unchanged.
        listener.adapter.pager.showToast("草稿保存成功");
        listener.adapter.notifyDataSetChanged();
    }
}

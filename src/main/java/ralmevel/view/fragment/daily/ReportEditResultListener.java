/*
 * Receives the outcome of the report edit dialog opened by EditReportClickListener and refreshes
 * that listener's adapter.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.data.DailyNewReportData.ReportData;

class ReportEditResultListener implements ReportResultCallback {
    final EditReportClickListener parent;

    ReportEditResultListener(EditReportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onReportSubmitted(int dailyType, long dailyId, long cycleId, ReportData reportData, boolean isReader) {
        this.parent.adapter.pager.showMessage("提交成功");
        // Only a submit swaps in the new report data, so the redraw shows it; a saved draft leaves
        // the row's stored data as it was and only redraws.
        this.parent.report.reportData = reportData;
        this.parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDraftSaved(int dailyType, long dailyId, long cycleId, ReportData reportData, boolean isReader) {
        this.parent.adapter.pager.showMessage("草稿保存成功");
        this.parent.adapter.notifyDataSetChanged();
    }
}

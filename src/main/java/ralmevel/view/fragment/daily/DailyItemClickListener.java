/*
 * Opens the report history of the member whose report row was clicked, handing the member id to
 * the pager.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.data.DailyNewReportData;

class DailyItemClickListener implements View.OnClickListener {
    final DailyReportAdapter adapter;
    final DailyNewReportData report;

    DailyItemClickListener(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    public void onClick(View view) {
        // Long.intValue keeps only the low 32 bits of the long member id.
        this.adapter.pager.openHistory(new Long(this.report.memberId).intValue());
    }
}

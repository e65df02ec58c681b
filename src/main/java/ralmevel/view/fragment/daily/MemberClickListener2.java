/*
 * Opens a member's report history: a tap on a row's user icon passes the bound report's memberId
 * to the pager's showHistory.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.data.DailyNewReportData;

class MemberClickListener2 implements View.OnClickListener {

    final DailyReportAdapter adapter;
    final DailyNewReportData report;
    MemberClickListener2(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        adapter.pager.showHistory(report.memberId);
    }
}

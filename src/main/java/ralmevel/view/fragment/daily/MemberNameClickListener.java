/*
 * Gives the user name the same action as the icon: a tap passes the bound report's memberId to the
 * pager's showHistory.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.data.DailyNewReportData;

class MemberNameClickListener implements View.OnClickListener {

    final DailyReportAdapter adapter;
    final DailyNewReportData report;

    MemberNameClickListener(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        adapter.pager.showHistory(report.memberId);
    }
}

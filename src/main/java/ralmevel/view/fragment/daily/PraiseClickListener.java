/*
 * Clicking praises one member's report. Open praise and comment panels collapse, the daily manager
 * records the praise for the current daily and time slot, and the list redraws.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;

class PraiseClickListener implements View.OnClickListener {
    final DailyReportAdapter adapter;
    final DailyNewReportData report;

    PraiseClickListener(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    public void onClick(View view) {
        // Setting both indexes to -1 closes every expanded panel before the redraw.
        this.adapter.expandedPraiseIndex = -1;
        this.adapter.expandedCommentIndex = -1;
        BaseManager.getDailyNewManager().praise(FragmentDaily.currentDaily.DailyId, FragmentDaily.dailyPosition.time, this.report.memberId, new PraiseCallback(this));
        this.adapter.notifyDataSetChanged();
    }
}

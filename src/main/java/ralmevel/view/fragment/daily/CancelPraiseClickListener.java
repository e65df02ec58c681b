/*
 * Clicking withdraws the praise on one member's report. It collapses any open praise or comment
 * panel, asks the daily manager to cancel the praise for the current daily and time slot, and
 * redraws the list.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;

class CancelPraiseClickListener implements View.OnClickListener {
    final DailyReportAdapter adapter;
    final DailyNewReportData report;

    CancelPraiseClickListener(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    public void onClick(View view) {
        this.adapter.expandedPraiseIndex = -1;
        this.adapter.expandedCommentIndex = -1;
        BaseManager.getDailyNewManager().cancelPraise(FragmentDaily.currentDaily.DailyId, FragmentDaily.dailyPosition.time, this.report.memberId, new CancelPraiseCallback(this));
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Click handler for a report's praise button. It closes any open button panel and sends a praise
 * request for the report's member, using the current daily id and search time. It passes itself to
 * PraiseCallback so the reply updates the same report.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.DailyNewReportData;

class PraiseListener implements View.OnClickListener {

    final DailyReportAdapter adapter;
    final DailyNewReportData report;

    PraiseListener(DailyReportAdapter adapter, DailyNewReportData report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        adapter.commentOpenPosition = -1;
        adapter.remindOpenPosition = -1;
        BaseManager.getDailyNewManager().praiseReport(
                adapter.pager.dailyData.DailyId,
                adapter.pager.searchData.SearchTime,
                report.memberId,
                new PraiseCallback(this));

        // This redraw only hides the panels; the new praise shows after the callback adds it.
        adapter.notifyDataSetChanged();
    }
}

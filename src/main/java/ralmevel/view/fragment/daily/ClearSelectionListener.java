/*
 * Tapping a report row resets both open positions to -1, which closes every button panel. It then
 * redraws the adapter and asks the pager to refresh its list.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class ClearSelectionListener implements View.OnClickListener {

    final DailyReportAdapter adapter;
    ClearSelectionListener(DailyReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.commentOpenPosition = -1;
        adapter.remindOpenPosition = -1;
        adapter.notifyDataSetChanged();
        adapter.pager.refreshList();
    }
}

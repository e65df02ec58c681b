/*
 * Toggles the non-owner praise/comment panel of one row through commentOpenPosition. Clicking the
 * open row closes it; any other row opens there and clears remindOpenPosition, so at most one
 * panel shows.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class PraiseToggleListener implements View.OnClickListener {

    final DailyReportAdapter adapter;
    final int position;

    PraiseToggleListener(DailyReportAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        if (adapter.commentOpenPosition == position) {
            adapter.commentOpenPosition = -1;
        } else {
            adapter.commentOpenPosition = position;
            adapter.remindOpenPosition  = -1;
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Toggles the owner's button panel of one row through remindOpenPosition. Clicking the row already
 * stored there closes it; any other row opens there and also clears commentOpenPosition, so at
 * most one panel shows.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class CommentToggleListener implements View.OnClickListener {

    final DailyReportAdapter adapter;
    final int position;
    CommentToggleListener(DailyReportAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        if (adapter.remindOpenPosition == position) {
            adapter.remindOpenPosition = -1;
        } else {
            adapter.remindOpenPosition = position;
            adapter.commentOpenPosition = -1;
        }
        adapter.notifyDataSetChanged();
    }
}

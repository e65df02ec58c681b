/*
 * Collapses every open praise or comment panel, redraws the list and scrolls the pager back to the
 * top.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final DailyReportAdapter adapter;

    ResetClickListener(DailyReportAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        this.adapter.expandedPraiseIndex = -1;
        this.adapter.expandedCommentIndex = -1;
        this.adapter.notifyDataSetChanged();
        this.adapter.pager.scrollToTop();
    }
}

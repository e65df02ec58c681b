/*
 * Click handler that asks the owning FragmentDaily to show its history.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class DailyHistoryClickListener implements View.OnClickListener {

    final FragmentDaily daily;

    DailyHistoryClickListener(FragmentDaily daily) {
        this.daily = daily;
    }

    @Override
    public void onClick(View view) {
        daily.showHistory();
    }
}

/*
 * Click handler that tells the owning FragmentDaily to reload its daily data.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class DailyRefreshClickListener implements View.OnClickListener {

    final FragmentDaily daily;

    DailyRefreshClickListener(FragmentDaily daily) {
        this.daily = daily;
    }

    @Override
    public void onClick(View view) {
        daily.refreshDaily();
    }
}

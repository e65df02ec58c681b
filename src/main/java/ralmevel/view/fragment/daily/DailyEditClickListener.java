/*
 * Click handler that opens the create-daily menu on the owning FragmentDaily.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class DailyEditClickListener implements View.OnClickListener {

    final FragmentDaily daily;

    DailyEditClickListener(FragmentDaily daily) {
        this.daily = daily;
    }

    @Override
    public void onClick(View view) {
        daily.showCreateMenu();
    }
}

/*
 * Click listener that moves the owning daily fragment forward one day through nextDay.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class DailyThirdClickListener implements android.view.View.OnClickListener {
    final FragmentDaily daily;

    DailyThirdClickListener(FragmentDaily fragment) {
        daily = fragment;
    }

    @Override
    public void onClick(View view) {
        daily.nextDay();
    }
}

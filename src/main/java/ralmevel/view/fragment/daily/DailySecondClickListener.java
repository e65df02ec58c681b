/*
 * Click listener that moves the owning daily fragment back one day through previousDay.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class DailySecondClickListener implements android.view.View.OnClickListener {
    final FragmentDaily daily;

    DailySecondClickListener(FragmentDaily fragment) {
        daily = fragment;
    }

    @Override
    public void onClick(View view) {
        daily.previousDay();
    }
}

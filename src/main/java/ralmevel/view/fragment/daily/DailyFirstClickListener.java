/*
 * Click listener that asks the owning daily fragment to show its create menu.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

class DailyFirstClickListener implements android.view.View.OnClickListener {
    final FragmentDaily daily;

    DailyFirstClickListener(FragmentDaily fragment) {
        daily = fragment;
    }

    @Override
    public void onClick(View view) {
        daily.showCreateMenu();
    }
}

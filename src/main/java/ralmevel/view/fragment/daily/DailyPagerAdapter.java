/*
 * Supplies a new FragmentDailyPager for each page of a fixed 1000-page pager. Each page gets its
 * position as the "fragment_load_data" argument, and each created fragment is recorded in the
 * owner's pagers map so other code can find the page by index.
 */
package ralmevel.view.fragment.daily;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DailyPagerAdapter extends FragmentPagerAdapter {

    final FragmentDaily daily;

    public DailyPagerAdapter(FragmentDaily daily, FragmentManager fm) {
        super(fm);
        this.daily = daily;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentDailyPager fragment = new FragmentDailyPager();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_load_data", position);
        fragment.setArguments(bundle);

        daily.pagers.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 1000;
    }
}

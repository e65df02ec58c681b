/*
 * Keeps the daily screen's report time and date title in step with the pager. When a page is
 * selected, the report time moves to that position and its title is shown.
 */
package ralmevel.view.fragment.daily;

import android.support.v4.view.ViewPager;

class DailyPageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentDaily daily;

    DailyPageChangeListener(FragmentDaily daily) {
        this.daily = daily;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Page 0 is ignored, so the time and title stay as they are.
        if (position != 0) {
            if (daily.reportTime != null)
                daily.reportTime.setPosition(position);
            if (daily.dateTitleView != null && daily.reportTime != null) {
                daily.dateTitleView.setText(daily.reportTime.TimeTitle);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

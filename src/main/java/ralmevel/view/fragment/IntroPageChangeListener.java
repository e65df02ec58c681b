/*
 * Keeps the intro pager's indicator in step with the selected page. It also ends the intro when a
 * drag on the last page comes to rest without settling, as happens when the user swipes past the
 * end.
 */
package ralmevel.view.fragment;

import android.support.v4.view.ViewPager;

import ralmevel.model.util.Logger;

class IntroPageChangeListener implements ViewPager.OnPageChangeListener {

    final FragmentIntroduction introduction;
    private int currentPage;
    /**
     * Set to false when a drag starts and back to true on settle or idle; seeing idle while it is
     * still false means the drag never settled.
     */
    private boolean settled;

    IntroPageChangeListener(FragmentIntroduction introduction) {
        this.introduction = introduction;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Example with three pages: on page 2, DRAGGING clears settled, and if the pager
                // then goes straight to IDLE with no SETTLING in between, the intro finishes.
                if (currentPage == introduction.pagerAdapter.getCount() - 1) {
                    if(!settled){
                        Logger.infoWithTag("LKM", "next----------------->");
                        introduction.onIntroFinished();
                    }
                }
                settled = true;
                break;

            case ViewPager.SCROLL_STATE_DRAGGING:
                settled = false;
                break;

            case ViewPager.SCROLL_STATE_SETTLING:
                settled = true;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.infoWithTag("LKM", "arg0:" + position + ",arg1:" + positionOffset + ",arg2:" + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        introduction.pagerAdapter.selectIndicator(position);
        currentPage = position;
    }
}

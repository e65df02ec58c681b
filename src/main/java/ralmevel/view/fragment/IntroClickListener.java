/*
 * Routes taps on the introduction screen. A tap on the third page finishes the intro. A tap on a
 * page indicator scrolls the pager to that indicator's page.
 */
package ralmevel.view.fragment;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class IntroClickListener extends SafeClickListener {

    final FragmentIntroduction introduction;

    IntroClickListener(FragmentIntroduction introduction) {
        super();
        this.introduction = introduction;
    }

    @Override
    public void onSafeClick(View v) {
        if (v != introduction.thirdPage) {
            int count = introduction.pagerAdapter.getCount();
            // Searches the indicators in order and compares each by identity; a view that matches
            // no indicator is ignored.
            for (int i = 0; i < count; i ++) {
                if (v == introduction.pagerAdapter.getIndicator(i)) {
                    introduction.pager.setCurrentItem(i, true);
                    return;
                }
            }
        } else {
            introduction.onIntroFinished();
        }
    }
}

/*
 * Handles taps on the introduction screens. A tap on the third page moves on past the
 * introduction, and a tap on a page dot scrolls the pager to that page.
 */
package ralmevel.view.fragment;

import android.view.View;
import android.widget.TextView;

import ralmevel.view.view.SafeClickListener;

class IntroductionClickListener extends SafeClickListener
{
    IntroductionClickListener(FragmentIntroduction fragmentintroduction) {
        super();
        introduction = fragmentintroduction;
    }
	@Override
	public void handleClick(View v)
	{
		if (v == this.introduction.thirdPage)
		{
			this.introduction.navigateNext();
		}
		else
		{
			int dotCount = this.introduction.pagerAdapter.getCount();

			// Dots are matched by identity. The first match scrolls with animation and returns,
			// and a view that matches no dot is ignored.
			for (int i = 0; i < dotCount; i++)
			{
				TextView dotView = this.introduction.pagerAdapter.getDot(i);
				if (v == dotView)
				{
					this.introduction.viewPager.setCurrentItem(i, true);
					return;
				}
			}
		}
	}

    final FragmentIntroduction introduction;
}

/*
 * Keeps the viewer's position label in sync while the pager scrolls. onPageScrolled passes the
 * index of the leftmost visible page, so during a forward swipe from index 1 the label reads "2/n"
 * until page index 2 fully arrives.
 */
package ralmevel.view.fragment.imageview;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final FragmentImageView owner;

	PageChangeListener(FragmentImageView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		owner.updatePositionText(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}

/*
 * Pager adapter over the owning FragmentNoticeH5Pager's notices list. It creates a
 * FragmentNoticeH5Details for each position, and the page count is the list's size.
 */
package ralmevel.view.fragment.corpnotification;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

class H5DetailsPagerAdapter extends FragmentPagerAdapter {
	public H5DetailsPagerAdapter(FragmentNoticeH5Pager outer, FragmentManager fm) {
		super(fm);
		this.outer = outer;
	}

	final FragmentNoticeH5Pager outer;

	@Override
	public Fragment getItem(int position) {
		return createDetails(position);
	}

	/**
	 * Builds a new detail page for the notice at this position; a position outside the notices
	 * list throws IndexOutOfBoundsException.
	 */
	public FragmentNoticeH5Details createDetails(int position) {
		return new FragmentNoticeH5Details(outer.notices.get(position));
	}

	@Override
	public int getCount() {
		return outer.notices.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// When the pager discards a page, a detail fragment has its onDestroy called directly; any
		// other object is ignored.
		if (object instanceof FragmentNoticeH5Details) {
			((FragmentNoticeH5Details) object).onDestroy();
		}
	}

}

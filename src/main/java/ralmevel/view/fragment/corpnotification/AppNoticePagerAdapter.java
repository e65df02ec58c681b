/*
 * Supplies pager pages from the owning FragmentAppCorpNoticePager's notices list: the page count
 * is that list's size, and each position becomes a new FragmentAppCorpNoticeDetails holding the
 * notice at the same index.
 */
package ralmevel.view.fragment.corpnotification;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class AppNoticePagerAdapter extends FragmentPagerAdapter {
	public AppNoticePagerAdapter(FragmentAppCorpNoticePager outer,
			FragmentManager fm) {
		super(fm);
		this.outer = outer;
	}

	final FragmentAppCorpNoticePager outer;

	@Override
	public Fragment getItem(int position) {
		return new FragmentAppCorpNoticeDetails(outer.notices.get(position));
	}

	@Override
	public int getCount() {
		return outer.notices.size();
	}
}

/*
 * Shows a fixed list of views built in advance. instantiateItem adds the view at a position to the
 * container and returns that view as the page's key; destroyItem takes it out again.
 */
package ralmevel.view.fragment.enterprise;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The four tab pages, made once by the fragment.
 */
class CorpPagerAdapter extends PagerAdapter {
	final FragmentAppEnterpriseManager fragment;
	private final List views;

	CorpPagerAdapter(FragmentAppEnterpriseManager fragment, List views) {
		this.fragment = fragment;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key is the view itself, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only detached, so it keeps its state and is added back when its page
		// returns.
		container.removeView((View) object);
	}
}

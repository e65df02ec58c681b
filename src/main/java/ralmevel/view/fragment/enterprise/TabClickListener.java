/*
 * Finds a tab index by scanning the title and count id arrays side by side, then moves the pager
 * to that index.
 */
package ralmevel.view.fragment.enterprise;

import android.view.View;

/**
 * A tab's title or count shows that tab's page.
 */
class TabClickListener implements View.OnClickListener {
	final FragmentAppEnterpriseManager fragment;

	TabClickListener(FragmentAppEnterpriseManager fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < FragmentAppEnterpriseManager.tabTitleIds.length; i++) {
			// Both arrays are indexed by tab, so the count array needs at least as many entries as
			// the title array. An id that matches nothing has no effect.
			if (v.getId() == FragmentAppEnterpriseManager.tabTitleIds[i]
					|| v.getId() == FragmentAppEnterpriseManager.corpQuantityIds[i]) {
				fragment.viewPager.setCurrentItem(i);
				return;
			}
		}
	}
}

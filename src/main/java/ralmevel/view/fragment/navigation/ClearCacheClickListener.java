/*
 * Clears the IdListUtil cache when the settings view it is attached to is clicked.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.model.util.IdListUtil;

class ClearCacheClickListener implements android.view.View.OnClickListener {
	
	ClearCacheClickListener(FragmentSetting fragment) {
		this.fragment = fragment;
	}
	
    final FragmentSetting fragment;
	
	public void onClick(View view) {
		// The cache clears on every click, with no confirmation step and no feedback shown.
		IdListUtil.clearCache();
	}
}

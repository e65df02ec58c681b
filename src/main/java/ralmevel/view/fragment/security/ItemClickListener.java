/*
 * Click handler that getView installs on clickable rows; it runs the action of the item it was
 * created with, read at click time.
 */
package ralmevel.view.fragment.security;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class ItemClickListener extends SafeClickListener {
	ItemClickListener(AppSecurityAdapter listAdapter,
			AppSecurityItem securityItem) {
		super();
		adapter = listAdapter;
		item = securityItem;
	}

	@Override
	public void onSafeClick(View view) {
		item.action.run();
	}

	final AppSecurityAdapter adapter;
	final AppSecurityItem item;
}

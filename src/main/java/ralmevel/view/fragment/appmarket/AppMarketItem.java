package ralmevel.view.fragment.appmarket;

import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.MenuEntry;

/**
 * One option of a page's filter list (showSelect with a selected key): shows value, checked when
 * it is the selected key; the choice is answered through callbackId.
 */
class AppMarketItem extends MenuEntry {
	final String callbackId;
	final String key;
	final String value;

	AppMarketItem(BaseFragment fragment, String callbackId, String key, String value, boolean selected) {
		super(fragment, selected, value);
		this.callbackId = callbackId;
		this.key = key;
		this.value = value;
	}
}

package ralmevel.view.fragment.appmarket;

import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.MenuEntry;

/**
 * One option of a page's plain select list (showSelect without a selected key): shows value; the
 * choice is answered through the page's callback.
 */
class KeyValueItem extends MenuEntry {
	final String callback;
	final String key;
	final String value;

	KeyValueItem(BaseFragment fragment, String callback, String key, String value) {
		super(fragment, false, value);
		this.callback = callback;
		this.key = key;
		this.value = value;
	}
}

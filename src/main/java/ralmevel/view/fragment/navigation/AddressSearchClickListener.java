/*
 * Starts an address search from the writer fragment's text input on a click, but only while the
 * fragment has no corp data. A non-empty query hides the soft keyboard, shows a loading message
 * and passes the fragment to CorpManager, which receives the search result.
 */
package ralmevel.view.fragment.navigation;

import android.text.Editable;
import android.view.View;

import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

class AddressSearchClickListener extends SafeClickListener {
	final FragmentAddressWriter fragment;

	AddressSearchClickListener(FragmentAddressWriter writer) {
		fragment = writer;
	}

	@Override
	public void onSafeClick(View view) {

		searchAddress();
	}

	private void searchAddress() {
		if (this.fragment.corpData != null) {
			return;
		}
		Editable input = this.fragment.contentInput.getText();
		if (input != null) {
			String addr = input.toString();
			if (!StringUtils.isEmpty(addr)) {
				this.fragment.mainActivity.hideSoftInput();
				this.fragment.showLoading("请稍候...", false);

				CorpManager.getInstance().searchAddress(this.fragment,addr);
			}
		}
	}
}

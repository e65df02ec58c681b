package ralmevel.view.fragment.navigation;

import ralmevel.controller.mgr.g.WxBindCallback;
import ralmevel.view.fragment.BaseFragment;

/**
 * Result of binding the WeChat account from the settings page (WxBindManager.bindWx): a failure
 * is shown as a toast on the main thread.
 */
class WxBindResultCallback implements WxBindCallback {
	final FragmentSetting fragment;

	WxBindResultCallback(FragmentSetting fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String token) {
	}

	@Override
	public void onError(final String message) {
		BaseFragment.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				fragment.showToast(message);
			}
		});
	}
}

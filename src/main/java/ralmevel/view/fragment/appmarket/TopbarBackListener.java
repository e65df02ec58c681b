/*
 * Top bar back button. With no back handler registered (url null or empty) it goes back in the
 * activity; otherwise it calls the page's handler, as createFrame does.
 */
package ralmevel.view.fragment.appmarket;

import android.text.TextUtils;
import android.view.View;

import ralmevel.model.session.AppInfo;

class TopbarBackListener implements View.OnClickListener {
	
	final FragmentAppLauncher launcher;

	TopbarBackListener(FragmentAppLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(this.launcher.url)) {
			AppInfo.getMainActivity().back();
		} else
			this.launcher.webView.callJs(this.launcher.url, null);
	}
}

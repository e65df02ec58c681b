/*
 * Click handler for the top bar's right icon. It calls the page's JS function held in url with no
 * argument; no URL is loaded.
 */
package ralmevel.view.fragment.appmarket;

import android.view.View;

class LoadUrlClickListener implements View.OnClickListener {
	
	final FragmentAppLauncher launcher;
	final String url;

	LoadUrlClickListener(FragmentAppLauncher launcher, String url) {
		this.launcher = launcher;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		this.launcher.webView.callJs(this.url, null);
	}
}

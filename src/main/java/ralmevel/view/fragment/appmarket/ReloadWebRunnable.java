/*
 * Destroys the launcher's web view when run. createFrame posts it 300 ms after the page may close,
 * and it does nothing if no view was created.
 */
package ralmevel.view.fragment.appmarket;

class ReloadWebRunnable implements Runnable {
	
	final FragmentAppLauncher launcher;

	ReloadWebRunnable(FragmentAppLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		if (this.launcher.webView != null)
			this.launcher.webView.destroyWebView();
	}
}

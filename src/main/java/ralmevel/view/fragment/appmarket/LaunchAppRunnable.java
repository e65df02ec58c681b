package ralmevel.view.fragment.appmarket;

import ralmevel.model.data.LaunchParams;
import ralmevel.model.util.IdListUtil;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.PageAnim;

/**
 * launchApp of the JS bridge: opens the page's url with its title in a new launcher on top of the
 * current one.
 */
class LaunchAppRunnable implements Runnable {
	final String title;
	final String url;

	LaunchAppRunnable(String title, String url) {
		this.title = title;
		this.url = url;
	}

	@Override
	public void run() {
		LaunchParams params = new LaunchParams();
		params.title = title;
		params.url = url;
		IdListUtil.startFragment(params, FragmentAppLauncher.class, 1, new PageAnim(AnimType.Forward));
	}
}

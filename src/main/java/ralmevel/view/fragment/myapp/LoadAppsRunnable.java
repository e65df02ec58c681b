package ralmevel.view.fragment.myapp;

/**
 * The first load of My apps, posted once the view is built.
 */
class LoadAppsRunnable implements Runnable {
	final FragmentAppManagement management;

	LoadAppsRunnable(FragmentAppManagement management) {
		this.management = management;
	}

	@Override
	public void run() {
		management.loadAppList();
	}
}

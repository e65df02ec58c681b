package ralmevel.view.fragment.myapp;

/**
 * Reloads My apps when the screen comes back (posted from onResume).
 */
class RefreshRunnable implements Runnable {
	final FragmentAppManagement management;

	RefreshRunnable(FragmentAppManagement management) {
		this.management = management;
	}

	@Override
	public void run() {
		management.loadAppList();
	}
}

package ralmevel.view.fragment.daily;

/**
 * Shows the pager of the daily chosen from the cached list, once the screen is laid out.
 */
class DailyLoadRunnable implements Runnable {
	final FragmentDaily daily;

	DailyLoadRunnable(FragmentDaily daily) {
		this.daily = daily;
	}

	@Override
	public void run() {
		if (daily.getActivity() == null) {
			return;
		}
		daily.showDailyPager();
	}
}

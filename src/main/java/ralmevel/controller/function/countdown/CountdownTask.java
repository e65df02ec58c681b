/*
 * Counts down once per second on the main handler, sending each new value to the fragment held by
 * CountdownTimer and clearing that shared state at zero.
 */
package ralmevel.controller.function.countdown;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;

final class CountdownTask implements Runnable {

	private int remaining = 0;
	private long delayMillis = 0L;

	CountdownTask() {
		delayMillis = 1000L;
		remaining = CountdownTimer.countdownSeconds;
	}

	/**
	 * From 60, ticks 59 down to 0 arrive a second apart; no repeat is posted once one remains.
	 */
	public void run() {
		if (remaining > 0) {
			if (remaining > 1) {
				AppInfo.mainHandler.postDelayed(this, delayMillis);
			}
			remaining = remaining - 1;
		}
		BaseFragment fragment = null;
		if (CountdownTimer.fragmentRef != null) {
			fragment = (BaseFragment) CountdownTimer.fragmentRef.get();
		}
		if (fragment != null) {
			fragment.onDataReceived(new CountdownTick(remaining));
		}
		if (remaining == 0) {
			CountdownTimer.fragmentRef = null;
			CountdownTimer.tickRunnable = null;
		}
	}
}

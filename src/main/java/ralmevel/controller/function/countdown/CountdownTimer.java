/*
 * Keeps the shared countdown state and lets only one ticking task run at a time.
 */
package ralmevel.controller.function.countdown;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;

import java.lang.ref.WeakReference;

public class CountdownTimer {

	public static WeakReference fragmentRef;

	static {
		countdownSeconds = 60;
	}

	public static Runnable tickRunnable;
	public static int countdownSeconds;

	/**
	 * A repeat call while counting only retargets the weak fragment reference; the count
	 * continues.
	 */
	public static void start(BaseFragment fragment) {
		fragmentRef = new WeakReference(fragment);
		if (tickRunnable == null) {
			tickRunnable = new CountdownTask();
			AppInfo.mainHandler.post(tickRunnable);
		}
	}

}

/*
 * Schedules a Runnable for a view's next animation frame, using View.postOnAnimation on Jelly Bean
 * and later and a delayed post before that.
 */
package ralmevel.view.fragment.photopicker;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class ViewPostHelper {
	@SuppressLint("NewApi")
	public static void postOnAnimationCompat(final View view,
			final Runnable action) {
		view.postOnAnimation(action);
	}

	public static void postWithFallback(final View view, final Runnable action) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			postOnAnimationCompat(view, action);
		} else {
			// 16 ms is about one frame at 60 fps.
			view.postDelayed(action, 16L);
		}
	}
}

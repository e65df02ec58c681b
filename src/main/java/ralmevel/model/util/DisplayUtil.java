package ralmevel.model.util;

import android.content.Context;

/**
 * dp to pixel conversion with the display density of the given context.
 */
public class DisplayUtil {

	private DisplayUtil() {
	}

	public static float dpToPxFloat(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/** Rounded to the nearest pixel. */
	public static int dpToPx(Context context, float dp) {
		return (int) (dpToPxFloat(context, dp) + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}
}

package ralmevel.model.util;

import android.content.Context;

import ralmevel.model.session.AppInfo;

/**
 * Dimensions written in dp in the code, turned into pixels for the current display.
 */
public class DimenUtils {

	private DimenUtils() {
	}

	/** dp (which may be negative) in pixels; without a context the application's display is used. */
	public static int adaptOffset(Context context, int dp) {
		Context ctx = context != null ? context : AppInfo.application;
		return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
	}
}

/*
 * Sorts the active connection into none, Wi-Fi or mobile by asking the ConnectivityManager system
 * service; getNetType returns the same result under a second name.
 */
package ralmevel.model.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active network connection.
 */
public class NetWorkUtils {

	public static enum NetWorkType {
		TYPE_NONE, TYPE_WIFI, TYPE_MOBILE
	}

	private NetWorkUtils() {
	}

	public static NetWorkType getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service, no active network, or a network that is not yet connected each count
		// as TYPE_NONE.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetWorkType.TYPE_NONE;
		}
		// Any other connected type, such as Ethernet or Bluetooth tethering, is reported as
		// TYPE_MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkType.TYPE_WIFI
				: NetWorkType.TYPE_MOBILE;
	}

	public static NetWorkType getNetType(Context context) {
		return getNetWorkType(context);
	}
}

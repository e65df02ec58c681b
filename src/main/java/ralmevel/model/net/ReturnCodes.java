/*
 * Treats any non-negative return code as valid; e.g. 0 and 7 pass, -1 fails.
 */
package ralmevel.model.net;

public class ReturnCodes {
	public static boolean isValidCode(int c) {
		if (c >= 0) {
			return true;
		} else {
			return false;
		}
	}
}

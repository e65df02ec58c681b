package ralmevel.model.util;

/**
 * Null-safe equality for the equals() methods of the small value classes.
 */
public class BooleanUtils {

	private BooleanUtils() {
	}

	/** True when both are null or a.equals(b). */
	public static boolean isEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}

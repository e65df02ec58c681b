// Stand-in for the network SDK's string helper (pelmelix.common.utils.StringUtil), written for this
// project from its callers (FragmentAppShare, com.tencent.esecureshark.SharkOutlet).
package pelmelix.common.utils;

public final class StringUtil {
    private StringUtil() {
    }

    /** True for null and "". */
    public static boolean isStringEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** s, or "" for null. */
    public static String assertNotNullString(String s) {
        return s == null ? "" : s;
    }
}

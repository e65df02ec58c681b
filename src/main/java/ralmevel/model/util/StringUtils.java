/*
 * Null-tolerant helpers for comparing, testing and measuring character sequences. Also provides
 * path and line separators taken from system properties, and resource string lookup through the
 * application.
 */
package ralmevel.model.util;

import java.nio.charset.Charset;

import ralmevel.model.session.AppInfo;

public class StringUtils {
    public static final String fileSeparator = System.getProperty("file.separator");
    public static final String lineSeparator = System.getProperty("line.separator");

    public static boolean contentEquals(CharSequence sequence1, CharSequence sequence2) {
        boolean result = false;
        // The same reference, including two nulls, counts as equal; past this check, exactly one
        // null means unequal.
        if (sequence1 == sequence2) {
            result = true;
        } else if (sequence1 == null || sequence2 == null) {
            result = false;
        } else {
            int length = sequence1.length();
            if (length != sequence2.length()) {
                result = false;
            } else if (sequence1 instanceof String && sequence2 instanceof String) {
                result = sequence1.equals(sequence2);
            } else {
                for (int pos = 0; pos < length; ++pos) {
                    if (sequence1.charAt(pos) != sequence2.charAt(pos)) {
                        return false;
                    }
                }
                result = true;
            }
        }
        return result;
    }

    public static boolean notEquals(CharSequence sequence1, CharSequence sequence2) {
        boolean bl;
        boolean b = StringUtils.contentEquals(sequence1, sequence2);
        if (b) {
            bl = false;
        } else {
            bl = true;
        }
        return bl;
    }

    public static boolean isEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    public static boolean notEmpty(CharSequence sequence) {
        boolean bl;
        boolean empty = StringUtils.isEmpty(sequence);
        if (empty) {
            bl = false;
        } else {
            bl = true;
        }
        return bl;
    }

    public static int length2(CharSequence sequence) {
        return sequence == null ? 0 : sequence.length();
    }

    /**
     * Decoding with ISO-8859-1 maps each byte to one char, so this returns the GBK byte count: "a"
     * gives 1 and a CJK character gives 2. A null str throws NullPointerException.
     */
    public static int gbkLength(String str) {
        Charset charset = Charset.forName("gbk");
        byte[] gbkBytes = str.getBytes(charset);
        String reconstructedString = new String(gbkBytes, Charset.forName("iso-8859-1"));
        return reconstructedString.length();
    }

    public static String getString2(int resId) {
        // Returns an empty string instead of failing when the application is not yet set.
        return AppInfo.application != null ? AppInfo.application.getResources().getString(resId) : "";
    }
}

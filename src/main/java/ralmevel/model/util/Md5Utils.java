/*
 * Hashes a string's bytes in the platform default charset with MD5 and renders the 16-byte digest
 * as 32 lowercase hex characters; null input returns null.
 */
package ralmevel.model.util;

import java.security.MessageDigest;

public class Md5Utils {
    private static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String str) {
        String string;
        if (str == null) {
            string = null;
        } else {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(str.getBytes());
                byte[] digest = messageDigest.digest();
                string = new String(Md5Utils.toHex(digest));
            }
            catch (Exception e) {
                // A missing MD5 provider surfaces as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
        return string;
    }

    public static char[] toHex(byte[] data) {
        int off = 0;
        int length = data.length;
        char[] hex = new char[length << 1];
        for (int i = 0; i < length; ++i) {
            int b = data[i];
            int pos = off;
            int n = off + 1;
            // Masking drops the sign extension of the byte: 0xff, read as -1, still yields 'f'
            // then 'f', high nibble first.
            hex[pos] = hexDigits[(b & 240) >>> 4];
            off = n + 1;
            hex[n] = hexDigits[b & 15];
        }
        return hex;
    }
}

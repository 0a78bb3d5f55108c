/*
 * A null or zero-length string counts as empty; whitespace does not. Encoding writes no line
 * breaks, and decoding in DEFAULT mode accepts them but throws on invalid Base64.
 */
package cn.org.bjca.signet.helper.utils;

import android.util.Base64;

/**
 * Empty checks and Base64 for the SDK.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}

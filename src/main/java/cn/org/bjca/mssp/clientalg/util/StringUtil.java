package cn.org.bjca.mssp.clientalg.util;

/**
 * String checks of the client algorithm library.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

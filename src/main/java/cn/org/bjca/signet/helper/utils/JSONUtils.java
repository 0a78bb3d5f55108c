package cn.org.bjca.signet.helper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Beans to JSON and back. A malformed string makes JSON2Object throw.
 */
public class JSONUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String Object2JSON(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T JSON2Object(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}

/*
 * Posts a JSON body to the SERVICE_URL from SignetConfig plus a path, and parses the reply into a
 * response bean. Any exception, from connecting through to parsing, comes back as a bean with
 * errCode "-1" instead of being thrown, provided the bean class has a callable no-argument
 * constructor. A separate probe checks whether a host answers at all.
 */
package cn.org.bjca.signet.helper.utils;

import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.helper.protocol.MSSPResponseBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON requests to the server at SERVICE_URL.
 */
public class HTTPUtils {

    /**
     * In milliseconds, applied to both connect and read. Each phase can wait up to 15 s before the
     * catch turns the timeout into errCode "-1".
     */
    private static final int TIMEOUT = 15000;

    /**
     * Posts to SERVICE_URL + path. A request that can't reach the server gives a response with
     * errCode "-1" and the failure as errMsg.
     */
    public static <T extends MSSPResponseBase> T postRequest(String path, String jsonString, Class<T> cls) {
        try {
            // The path is appended to the configured base exactly as given. No slash is added or
            // removed between them.
            HttpURLConnection conn = (HttpURLConnection) new URL(
                    SignetConfig.getSignetConfigInfo("SERVICE_URL") + path).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(jsonString.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Statuses of 400 and up put their body on the error stream. That stream can be null,
            // which the loop's null check allows for.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1. A null stream leaves the body empty.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            conn.disconnect();
            // Only 200 counts as success; every other status, 2xx ones included, becomes an
            // IOException. A 500 reply, for example, ends up as errCode "-1" with errMsg "HTTP
            // 500".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // Parsing errors are also caught below. An empty 200 body makes Gson return null, so a
            // caller can get null rather than a failed bean.
            return JSONUtils.JSON2Object(body.toString("UTF-8"), cls);
        } catch (Exception e) {
            try {
                // The failed bean is made by reflection, so cls needs a no-argument constructor it
                // can call. Otherwise the reflection error escapes as an IllegalStateException.
                // errMsg is null for exceptions that carry no message.
                T failed = cls.getDeclaredConstructor().newInstance();
                failed.setErrCode("-1");
                failed.setErrMsg(e.getMessage());
                return failed;
            } catch (ReflectiveOperationException reflective) {
                throw new IllegalStateException(reflective);
            }
        }
    }

    /**
     * Serializes the bean with the shared Gson first, which drops null fields. A String argument
     * binds to the other overload instead, so prebuilt JSON is never encoded a second time.
     */
    public static <T extends MSSPResponseBase> T postRequest(String path, Object request, Class<T> cls) {
        return postRequest(path, JSONUtils.Object2JSON(request), cls);
    }

    /**
     * True when the host at url answers at all.
     */
    public static boolean netWorkAvaliable(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            // Any HTTP status, even an error status, counts as reachable. Only an IOException,
            // such as a 3000 ms timeout, an unknown host or a malformed url, gives false.
            conn.getResponseCode();
            conn.disconnect();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Loads key/value settings from a properties file in the app's assets into one shared static
 * Properties, and answers lookups from it. init must run before lookups return anything.
 */
package cn.org.bjca.signet;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's settings, read from assets/signet_config.properties (SERVICE_URL: the server's
 * address).
 */
public class SignetConfig {

    private static final Properties CONFIG = new Properties();

    public static synchronized void init(Context context) {
        // try-with-resources closes the asset stream. load adds to the existing entries, so a
        // second init replaces the keys that reappear and keeps the others.
        try (InputStream in = context.getAssets().open("signet_config.properties")) {
            CONFIG.load(in);
        } catch (IOException e) {
            // A missing or unreadable file fails init with an unchecked exception instead of
            // leaving the settings empty.
            throw new IllegalStateException("signet_config.properties is missing", e);
        }
    }

    /**
     * Returns null for an absent key, or for any key before init.
     */
    public static String getSignetConfigInfo(String key) {
        return CONFIG.getProperty(key);
    }
}

/*
 * Persists string entries in two app-private SharedPreferences files: one holds values
 * AES-encrypted and base64-encoded, the other holds them as given. The AES key is created on the
 * first encryption or decryption and is kept base64-encoded in the plain file under STORE_KEY, so
 * every cipher entry depends on that entry remaining. Per-user keys end in the msspID, which
 * removeLocalInfo relies on to sweep a user's data. The user list is a cipher entry of JSON
 * objects joined by "&&". All writes use commit, so they are on disk before the method returns.
 */
package cn.org.bjca.signet;

import android.content.Context;
import android.content.SharedPreferences;

import cn.org.bjca.signet.helper.params.ParamUserRef;
import cn.org.bjca.signet.helper.utils.JSONUtils;
import cn.org.bjca.signet.helper.utils.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's store on the device. Cipher entries are kept AES-encrypted under a key made once on
 * the device; plain entries as they are.
 */
public class DeviceStore {

    /**
     * The names of the two preference files; renaming them leaves the data already stored
     * unreachable.
     */
    private static final String CIPHER_STORE = "signet_cipher";
    private static final String PLAIN_STORE = "signet_plain";
    /**
     * Key, in the plain file, of the base64 AES key that protects the cipher file.
     */
    private static final String STORE_KEY = "STORE_KEY";
    /**
     * Prefix of a user's offline certificate key; the msspID completes it.
     */
    private static final String OFFLINE_CERT = "KEY_OFFLINE_CERT";

    /**
     * A null value deletes the key instead of storing anything. Otherwise the UTF-8 bytes are
     * encrypted with a fresh random IV, so the same value gives different stored text each time.
     */
    public static void setCipherInfo(Context context, String key, String value) {
        SharedPreferences.Editor editor = store(context, CIPHER_STORE).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, StringUtils.base64Encode(crypt(context, Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8))));
        }
        editor.commit();
    }

    /**
     * Returns null when the key is unset.
     */
    public static String getCipherInfo(Context context, String key) {
        // An unset key returns here before crypt runs, so a read alone never creates the AES key.
        String stored = store(context, CIPHER_STORE).getString(key, null);
        if (stored == null) {
            return null;
        }
        // If STORE_KEY has been lost and recreated, old entries no longer decrypt to their text.
        return new String(crypt(context, Cipher.DECRYPT_MODE, StringUtils.base64Decode(stored)), StandardCharsets.UTF_8);
    }

    public static void setPlainInfo(Context context, String key, String value) {
        // In SharedPreferences, putting null removes the key, and a later read then gives the ""
        // default.
        store(context, PLAIN_STORE).edit().putString(key, value).commit();
    }

    /**
     * Returns "" when the key is unset.
     */
    public static String getPlainInfo(Context context, String key) {
        // Callers cannot tell an unset key from one set to the empty string.
        return store(context, PLAIN_STORE).getString(key, "");
    }

    /**
     * Removes the user's entries (every key ending in the msspID) and the user's entry in
     * KEY_USER_LIST.
     */
    public static void removeLocalInfo(String msspID, Context context) {
        // Removals are gathered in one editor per file and committed once, so the key set from
        // getAll is not changed while it is iterated.
        for (String name : new String[] {CIPHER_STORE, PLAIN_STORE}) {
            SharedPreferences prefs = store(context, name);
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : prefs.getAll().keySet()) {
                if (key.endsWith(msspID)) {
                    editor.remove(key);
                }
            }
            editor.commit();
        }
        String userList = getCipherInfo(context, "KEY_USER_LIST");
        if (!StringUtils.isEmpty(userList)) {
            List<String> kept = new ArrayList<String>();
            // Text before the first "{" is dropped, and the rest is split on "&&"; for example,
            // "X{a}&&{b}" gives "{a}" and "{b}".
            for (String entry : userList.substring(userList.indexOf("{")).split("&&")) {
                // Each entry is parsed as a ParamUserRef. It is kept unless its msspID equals the
                // one being removed; an entry with a null msspID is kept.
                if (!msspID.equals(JSONUtils.JSON2Object(entry, ParamUserRef.class).getMsspID())) {
                    kept.add(entry);
                }
            }
            // When no entry remains, the null path of setCipherInfo deletes the key. Otherwise the
            // kept entries are rejoined with "&&", without the text that came before the first
            // "{".
            setCipherInfo(context, "KEY_USER_LIST", kept.isEmpty() ? null : String.join("&&", kept));
        }
    }

    /**
     * True only when a non-empty certificate is stored under the prefix followed by msspID.
     */
    public static boolean localHasOfflineCert(String msspID, Context context) {
        return !StringUtils.isEmpty(getCipherInfo(context, OFFLINE_CERT + msspID));
    }

    public static void removeOfflineCert(String msspID, Context context) {
        setCipherInfo(context, OFFLINE_CERT + msspID, null);
    }

    /**
     * MODE_PRIVATE keeps both files readable by this app alone.
     */
    private static SharedPreferences store(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * AES/CBC with a random IV in front of the cipher text.
     */
    private static synchronized byte[] crypt(Context context, int mode, byte[] data) {
        // The method is static synchronized, so concurrent first callers cannot each create and
        // commit a different key.
        SharedPreferences plain = store(context, PLAIN_STORE);
        String storeKey = plain.getString(STORE_KEY, null);
        SecureRandom random = new SecureRandom();
        if (storeKey == null) {
            byte[] key = new byte[16];
            random.nextBytes(key);
            storeKey = StringUtils.base64Encode(key);
            // The key is committed before it is used, so the cipher text written next can be
            // decrypted after a restart.
            plain.edit().putString(STORE_KEY, storeKey).commit();
        }
        try {
            // Any GeneralSecurityException, including a wrong key or corrupted data, is rethrown
            // as IllegalStateException.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(StringUtils.base64Decode(storeKey), "AES");
            if (mode == Cipher.ENCRYPT_MODE) {
                // The output is the 16-byte IV followed by the cipher text. For example, 5 data
                // bytes pad to one 16-byte block, giving 32 bytes, which base64 encodes as 44
                // characters.
                byte[] iv = new byte[16];
                random.nextBytes(iv);
                cipher.init(mode, key, new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(data);
                byte[] out = new byte[16 + body.length];
                System.arraycopy(iv, 0, out, 0, 16);
                System.arraycopy(body, 0, out, 16, body.length);
                return out;
            }
            // The IV is read from the first 16 bytes and the rest is decrypted; input shorter than
            // 16 bytes makes IvParameterSpec throw.
            cipher.init(mode, key, new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

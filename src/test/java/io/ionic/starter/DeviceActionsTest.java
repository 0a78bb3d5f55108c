/*
 * Runs under Robolectric and drives the plug-in's device-side actions through a PluginHost. Each
 * call passes an action name and a JSON array of arguments and checks the PluginResult message
 * that comes back. Most tests seed DeviceStore's encrypted or plain entries directly, then compare
 * what the action reports with what the store holds afterwards. setUp builds a fresh host and
 * calls setAppId before each test. Replies are JSON objects, and failures carry status "error"
 * with an errCode such as "0001" or "E0003".
 */
package io.ionic.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import cn.org.bjca.signet.DeviceStore;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.apache.cordova.PluginResult;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The actions that finish on the device, through the plug-in as the host runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActionsTest {

    private PluginHost host;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // A new host for each test, so no host state carries over from a previous test's calls.
        host = new PluginHost();
        // Tests write entries through ctx and expect the actions to read the same entries, so ctx
        // has to be the host's activity.
        ctx = host.activity;
        // Arguments are JSON array text, here one string element "app-1".
        host.call("setAppId", "[\"app-1\"]");
    }

    private JSONObject json(PluginResult result) throws Exception {
        // Replies carry a JSON object as their string message. Parsing throws if an action answers
        // with plain text instead.
        return new JSONObject(result.getStrMessage());
    }

    private void storeUsers() {
        // Users are stored as JSON objects joined by "&&" under KEY_USER_LIST, which is the shape
        // getUserList turns into a map from msspID to name.
        DeviceStore.setCipherInfo(ctx, "KEY_USER_LIST",
                "{\"msspID\":\"ms1\",\"name\":\"Li Si\"}&&{\"msspID\":\"ms2\",\"name\":\"Wang Wu\"}");
    }

    @Test
    public void cipherEntriesAreKeptEncrypted() throws Exception {
        DeviceStore.setCipherInfo(ctx, "RSA_SIGN_CERTms1", "secret-cert");
        assertEquals("secret-cert", DeviceStore.getCipherInfo(ctx, "RSA_SIGN_CERTms1"));
        // Checks every value in both preference files, so the cipher entry must not also have been
        // saved in readable form anywhere.
        for (String name : new String[] {"signet_cipher", "signet_plain"}) {
            for (Object stored : ctx.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().values()) {
                assertFalse(String.valueOf(stored).contains("secret-cert"));
            }
        }
        // A plain key that was never written reads as an empty string. For a removed entry,
        // getCipherInfo gives null instead, as the clearCert test shows.
        assertEquals("", DeviceStore.getPlainInfo(ctx, "KEY_NO_CERT_FLAG"));
    }

    @Test
    public void getUserListGivesNullMapThenBothStoredUsers() throws Exception {
        PluginResult none = host.call("getUserList", "[]");
        // With no KEY_USER_LIST stored, the reply is an empty object with no userListMap key at
        // all.
        assertEquals("{}", none.getStrMessage());
        storeUsers();
        JSONObject users = json(host.call("getUserList", "[]")).getJSONObject("userListMap");
        assertEquals("Li Si", users.getString("ms1"));
        assertEquals("Wang Wu", users.getString("ms2"));
    }

    @Test
    public void clearCertRemovesTheUsersEntriesAndListing() throws Exception {
        storeUsers();
        DeviceStore.setCipherInfo(ctx, "RSA_SIGN_CERTms1", "cert-1");
        DeviceStore.setCipherInfo(ctx, "RSA_SIGN_CERTms2", "cert-2");
        // Clearing ms1 must remove its certificate and its listing while leaving every ms2 entry
        // in place.
        PluginResult cleared = host.call("clearCert", "[\"ms1\"]");
        assertEquals("0000", json(cleared).getString("errCode"));
        assertNull(DeviceStore.getCipherInfo(ctx, "RSA_SIGN_CERTms1"));
        assertEquals("cert-2", DeviceStore.getCipherInfo(ctx, "RSA_SIGN_CERTms2"));
        JSONObject users = json(host.call("getUserList", "[]")).getJSONObject("userListMap");
        assertFalse(users.has("ms1"));
        assertTrue(users.has("ms2"));
    }

    @Test
    public void clearOfflineCertRemovesTheOfflineCertificate() throws Exception {
        DeviceStore.setCipherInfo(ctx, "KEY_OFFLINE_CERTms1", "offline");
        // The offline certificate is looked for under KEY_OFFLINE_CERT followed by the msspID,
        // here KEY_OFFLINE_CERTms1.
        assertTrue(DeviceStore.localHasOfflineCert("ms1", ctx));
        assertEquals("0000", json(host.call("clearOfflineCert", "[\"ms1\"]")).getString("errCode"));
        assertFalse(DeviceStore.localHasOfflineCert("ms1", ctx));
    }

    @Test
    public void analyzeCertReadsTheSubjectOrRefusesOtherBytes() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        X500Name subject = new X500Name("C=CN,CN=Zhang San,UID=ms123");
        // A self-signed certificate valid for one day (86400000 ms), whose subject holds the C, CN
        // and UID values that analyzeCert should report as country, userName and msspID.
        byte[] der = new JcaX509v3CertificateBuilder(subject, BigInteger.ONE, new Date(),
                new Date(System.currentTimeMillis() + 86400000L), subject, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
        JSONObject info = json(host.call("analyzeCert", "[\"" + Base64.encodeToString(der, Base64.NO_WRAP) + "\"]"));
        assertEquals("CN", info.getString("country"));
        assertEquals("Zhang San", info.getString("userName"));
        assertEquals("ms123", info.getString("msspID"));
        // Valid Base64 that is not a DER certificate must give status "error" with errCode "0001",
        // not an exception.
        PluginResult refused = host.call("analyzeCert", "[\"aGVsbG8gd29ybGQ=\"]");
        assertEquals("error", PluginHost.status(refused));
        assertEquals("0001", json(refused).getString("errCode"));
    }

    @Test
    public void getUserCertGivesEachTypeAndRefusesOtherCase() throws Exception {
        // Each type is stored under its name followed by msspID. The nested escapes build a JSON
        // array holding one string, and that string is itself a JSON object with certType and
        // msspID.
        for (String type : new String[] {"RSA_SIGN_CERT", "RSA_LOGIN_CERT", "SM2_SIGN_CERT", "SM2_LOGIN_CERT"}) {
            DeviceStore.setCipherInfo(ctx, type + "ms1", "c-" + type);
            JSONObject certs = json(host.call("getUserCert",
                    "[\"{\\\"certType\\\":\\\"" + type + "\\\",\\\"msspID\\\":\\\"ms1\\\"}\"]")).getJSONObject("userCertMap");
            // By the later iterations several types are stored for ms1, yet asking for one type
            // must still return a map with only that key.
            assertEquals(1, certs.length());
            assertEquals("c-" + type, certs.getString(type));
        }
        JSONObject all = json(host.call("getUserCert",
                "[\"{\\\"certType\\\":\\\"ALL_CERT\\\",\\\"msspID\\\":\\\"ms1\\\"}\"]")).getJSONObject("userCertMap");
        // ALL_CERT must return all four types the loop stored.
        assertEquals(4, all.length());
        assertEquals("c-SM2_LOGIN_CERT", all.getString("SM2_LOGIN_CERT"));
        // Type names are case-sensitive: the lower-case form is rejected with errCode "E0003".
        PluginResult lower = host.call("getUserCert", "[\"{\\\"certType\\\":\\\"rsa_sign_cert\\\",\\\"msspID\\\":\\\"ms1\\\"}\"]");
        assertEquals("E0003", json(lower).getString("errCode"));
    }

    @Test
    public void getSignImageGivesTheStoredImage() throws Exception {
        DeviceStore.setCipherInfo(ctx, "KEY_SIGN_IMAGEms1", "iVBORw0K");
        // The stored image string comes back unchanged under the signImage key.
        assertEquals("iVBORw0K", json(host.call("getSignImage", "[\"ms1\"]")).getString("signImage"));
    }

    @Test
    public void getDeviceIdNeedsThePhoneStatePermission() throws Exception {
        // The shadow sets both the device id and the outcome of the phone-state permission check
        // that the action sees.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("861234567890123");
        phone.setReadPhoneStatePermission(true);
        assertEquals("861234567890123", json(host.call("getDeviceId", "[]")).getString("deviceId"));
        // With the permission denied, the action must report status "error" with errCode "0001"
        // rather than throwing.
        phone.setReadPhoneStatePermission(false);
        PluginResult denied = host.call("getDeviceId", "[]");
        assertEquals("error", PluginHost.status(denied));
        assertEquals("0001", json(denied).getString("errCode"));
    }

    @Test
    public void anysignIsAcceptedWithNoReply() throws Exception {
        // anysign sends no PluginResult, so host.call returns null for it.
        assertNull(host.call("anysign", "[]"));
    }
}

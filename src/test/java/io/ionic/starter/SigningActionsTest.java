/*
 * Tests the signing, handwriting, offline-certificate and fingerprint actions for one user, whom
 * setUp registers with AC-1001 after setting app id app-1 on a freshly started server. Signatures
 * are checked cryptographically: assertSigned parses the returned Base64 X.509 certificate and
 * verifies the Base64 signature with SHA256withRSA over the UTF-8 bytes of the expected text,
 * usually the job or document ID. Scanned QR jobs reach the screen through the SIGN_JOB_ID extra.
 * Several tests read the intent of the last screen run to check what the plug-in handed to it.
 */
package io.ionic.starter;

import static io.ionic.starter.PluginHost.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.org.bjca.mssp.server.MSSPServer;
import cn.org.bjca.signet.DeviceStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing and settings through the SDK screens stand-in, for a user registered by userRegister.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningActionsTest {

    private PluginHost host;
    private MSSPServer server;
    private String msspID;

    @Before
    public void setUp() throws Exception {
        host = new PluginHost();
        server = host.startServer("examples/mssp-server.json");
        host.call("setAppId", "[\"app-1\"]");
        // Every test signs as this msspID; registration happens in setUp, so a failure here fails
        // every test in the file.
        msspID = new JSONObject(host.call("userRegister", args("AC-1001")).getStrMessage()).getString("msspID");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void assertSigned(String cert, String signature, String data) throws Exception {
        // The certificate's public key verifies the signature, so a reply signed with a key other
        // than the certificate's fails here.
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode(cert, Base64.DEFAULT)));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(x509);
        // The data verified is the plain UTF-8 text, e.g. the bytes of job-1, not a hash of it.
        verifier.update(data.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(signature, Base64.DEFAULT)));
    }

    private void assertSignedJob(JSONObject reply, String jobID) throws Exception {
        // The reply must echo the job ID, and the signature must cover exactly that ID.
        assertEquals(jobID, reply.getString("signJobId"));
        assertSigned(reply.getString("cert"), reply.getString("signData"), jobID);
    }

    private String job(String jobID) throws Exception {
        // signData and login take one JSON string holding the user and the job ID.
        return args(new JSONObject().put("msspID", msspID).put("signJobId", jobID));
    }

    private JSONObject scanned(String jobID) throws Exception {
        // Screen input for the QR actions: SIGN_JOB_ID stands for what the scanned code yields.
        return new JSONObject().put("SIGN_JOB_ID", jobID);
    }

    @Test
    public void signDataSignsTheJob() throws Exception {
        assertSignedJob(host.success("signData", job("job-1"), null), "job-1");
    }

    @Test
    public void loginSignsTheJob() throws Exception {
        assertSignedJob(host.success("login", job("login-1"), null), "login-1");
    }

    @Test
    public void qrLoginSignsTheScannedJob() throws Exception {
        // qrLogin takes only the msspID; the job ID comes from the screen.
        assertSignedJob(host.success("qrLogin", args(msspID), scanned("qr-login-1")), "qr-login-1");
    }

    @Test
    public void qrSignDataSignsTheScannedJob() throws Exception {
        assertSignedJob(host.success("qrSignData", args(msspID), scanned("qr-job-1")), "qr-job-1");
    }

    @Test
    public void signDocuSignsTheDocument() throws Exception {
        JSONObject reply = host.success("signDocu", args(new JSONObject().put("msspID", msspID).put("docuID", "doc-1")), null);
        assertEquals("doc-1", reply.getString("docuId"));
        assertSigned(reply.getString("cert"), reply.getString("signData"), "doc-1");
        // Signing for the unregistered msspID ms404 ends in an error.
        assertEquals("error", PluginHost.status(host.call("signDocu",
                args(new JSONObject().put("msspID", "ms404").put("docuID", "doc-1")))));
    }

    @Test
    public void signDocuInitHandsTheImageToTheSdkAndRepliesWithTheSignature() throws Exception {
        JSONObject reply = host.success("signDocuInit",
                args(new JSONObject().put("msspID", msspID).put("docuID", "doc-1").put("image", "iVBORw0K")), null);
        assertEquals("doc-1", reply.getString("docuId"));
        assertSigned(reply.getString("cert"), reply.getString("signData"), "doc-1");
        // The last screen run is the SDK screen; its intent shows docuID and image passed through
        // unchanged.
        Intent screen = host.screens.get(host.screens.size() - 1).getIntent();
        assertEquals("doc-1", screen.getStringExtra("DOCU_ID"));
        assertEquals("iVBORw0K", screen.getStringExtra("DOCU_IMAGE"));
    }

    @Test
    public void addsigndatajobUpperCasesThePoliciesAndChecksThem() throws Exception {
        // Policies are given in lower case to show they reach the screen upper-cased, e.g.
        // sha256withrsa becomes SHA256WITHRSA.
        JSONObject params = new JSONObject().put("msspID", msspID).put("algoPolicy", "sha256withrsa")
                .put("signType", "sign").put("dataType", "clear_data").put("memo", "contract")
                .put("signDataInfos", new JSONArray().put(new JSONObject().put("data", "pay 100").put("desc", "order")));
        assertEquals(msspID, host.success("addsigndatajob", args(params), null).getString("msspID"));
        Intent screen = host.screens.get(host.screens.size() - 1).getIntent();
        assertEquals("SHA256WITHRSA", screen.getStringExtra("SIGN_GROUP_POLICY"));
        assertEquals("SIGN", screen.getStringExtra("SIGN_GROUP_TYPE_SIGN"));
        assertEquals("CLEAR_DATA", screen.getStringExtra("SIGN_GROUP_TYPE_DATA"));
        // An argument that is not JSON gives E0026.
        assertEquals("E0026", host.errCode("addsigndatajob", args("not json")));
        // Each case copies params through toString so only one field is wrong: md5withrsa gives
        // E0014, signType seal gives E0017, dataType xml gives E0016.
        assertEquals("E0014", host.errCode("addsigndatajob", args(new JSONObject(params.toString()).put("algoPolicy", "md5withrsa"))));
        assertEquals("E0017", host.errCode("addsigndatajob", args(new JSONObject(params.toString()).put("signType", "seal"))));
        assertEquals("E0016", host.errCode("addsigndatajob", args(new JSONObject(params.toString()).put("dataType", "xml"))));
        // The last case changes params itself, since nothing uses it afterwards; an empty
        // signDataInfos array gives E0018.
        assertEquals("E0018", host.errCode("addsigndatajob", args(params.put("signDataInfos", new JSONArray()))));
    }

    @Test
    public void offlineSignNeedsTheOfflineCertificate() throws Exception {
        // dataType is already upper case here, and text is the content signed offline.
        String params = args(new JSONObject().put("msspID", msspID).put("algoPolicy", "sha256withrsa")
                .put("dataType", "CLEAR_DATA").put("text", "hello offline"));
        // Before reqOfflineCert there is no offline certificate, so offlineSign gives E0025.
        assertEquals("E0025", host.errCode("offlineSign", params));
        assertEquals(msspID, host.success("reqOfflineCert", args(msspID), null).getString("msspID"));
        assertTrue(DeviceStore.localHasOfflineCert(msspID, host.activity));
        JSONObject signed = host.success("offlineSign", params, null);
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("hello offline".getBytes(StandardCharsets.UTF_8));
        // hash is the unwrapped Base64 of the SHA-256 digest of the UTF-8 text, while signatrue
        // verifies against the plain text with signCert.
        assertEquals(Base64.encodeToString(hash, Base64.NO_WRAP), signed.getString("hash"));
        assertEquals("hello offline", signed.getString("text"));
        assertSigned(signed.getString("signCert"), signed.getString("signatrue"), "hello offline");
        // clearOfflineCert removes the certificate again, so offlineSign is back to E0025.
        host.success("clearOfflineCert", args(msspID), null);
        assertEquals("E0025", host.errCode("offlineSign", params));
    }

    @Test
    public void setHandWritingStoresTheDrawnSignature() throws Exception {
        // The drawing screen runs with no input, and the stored image decodes to a PNG 240 pixels
        // wide.
        host.success("setHandWriting", args(msspID), null);
        String image = host.success("getSignImage", args(msspID), null).getString("signImage");
        byte[] png = Base64.decode(image, Base64.DEFAULT);
        assertEquals(240, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }

    @Test
    public void pictureHandWritingStoresThePickedPicture() throws Exception {
        ByteArrayOutputStream picked = new ByteArrayOutputStream();
        // A 30 by 20 PNG is passed as the PICTURE extra; the stored image keeps its 20-pixel
        // height.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picked);
        host.success("pictureHandWriting", args(msspID),
                new JSONObject().put("PICTURE", Base64.encodeToString(picked.toByteArray(), Base64.NO_WRAP)));
        byte[] png = Base64.decode(host.success("getSignImage", args(msspID), null).getString("signImage"), Base64.DEFAULT);
        assertEquals(20, BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
    }

    @Test
    public void fingerSignIsSetForARegisteredUserOnly() throws Exception {
        assertEquals("0000", host.success("enableFingerSign", args(msspID), null).getString("errCode"));
        // The flag is stored in plain form under KEY_FINGER_FLAG plus the msspID: 1 when enabled,
        // empty after disabling.
        assertEquals("1", DeviceStore.getPlainInfo(host.activity, "KEY_FINGER_FLAG" + msspID));
        assertEquals("0000", host.success("disableFingerSign", args(msspID), null).getString("errCode"));
        assertEquals("", DeviceStore.getPlainInfo(host.activity, "KEY_FINGER_FLAG" + msspID));
        // For the unregistered ms404 the outcome is anything but success, and no reply at all also
        // passes.
        assertFalse("success".equals(PluginHost.status(host.call("enableFingerSign", args("ms404")))));
    }
}

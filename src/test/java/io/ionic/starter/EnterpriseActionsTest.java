/*
 * Tests the enterprise-seal and document-info actions through PluginHost. Each test runs against a
 * server started from examples/mssp-server.json, on a host whose app id is set first. The same
 * file is parsed into data, so expected names and images are read from it rather than written into
 * the tests. Each test calls actions with success, errCode or call, then checks the JSON reply,
 * the values left in DeviceStore or the toast shown. tearDown stops the server so the next test
 * can start one on the same SERVICE_URL port.
 */
package io.ionic.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.org.bjca.mssp.server.MSSPServer;
import cn.org.bjca.signet.DeviceStore;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The enterprise-seal and document-info actions, against the MSSP server stand-in with
 * examples/mssp-server.json.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseActionsTest {

    private PluginHost host;
    private MSSPServer server;
    private JSONObject data;

    @Before
    public void setUp() throws Exception {
        host = new PluginHost();
        server = host.startServer("examples/mssp-server.json");
        // Read as UTF-8 from the same file the server was started with, so expected values compare
        // equal with what the replies carry.
        data = new JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("examples/mssp-server.json")), "UTF-8"));
        // setAppId must come before the other actions; SignetPluginTest shows each of them
        // refusing with E0001 when no app id is set.
        host.call("setAppId", "[\"app-1\"]");
    }

    @After
    public void tearDown() {
        // Stops the server so the next test's startServer can take the same port again.
        server.stop();
    }

    /**
     * Reads expected values from the first entry of users and its seals array, in file order; the
     * tests compare them against replies for ENA_1.
     */
    private JSONObject seal(int i) throws Exception {
        return data.getJSONArray("users").getJSONObject(0).getJSONArray("seals").getJSONObject(i);
    }

    @Test
    public void getEnterpriseSealListsTheSealsAndStoresTheLogin() throws Exception {
        JSONObject reply = host.success("getEnterpriseSeal", "[\"ENA_1\"]", null);
        assertEquals("Acme Trading Ltd", reply.getString("enterpriseName"));
        JSONArray seals = reply.getJSONArray("enterpriseSeal");
        assertEquals(2, seals.length());
        assertEquals("seal-finance", seals.getJSONObject(1).getString("imageID"));
        assertEquals("Finance seal", seals.getJSONObject(1).getString("name"));
        // Besides replying, the action stores the login in DeviceStore under keys formed by
        // appending the msspID, e.g. KEY_USER_NAME followed by ENA_1.
        assertEquals("Acme Trading Ltd", DeviceStore.getCipherInfo(host.activity, "KEY_USER_NAMEENA_1"));
        // Only the token's length, 36 characters, is fixed by the test, not its value.
        assertEquals(36, DeviceStore.getCipherInfo(host.activity, "KEY_ACCESS_TOKENENA_1").length());
        String signImage = data.getJSONArray("users").getJSONObject(0).getString("signImage");
        assertEquals(signImage, DeviceStore.getCipherInfo(host.activity, "KEY_SIGN_IMAGEENA_1"));
    }

    @Test
    public void enterpriseSealGivesEachSealImageInOrder() throws Exception {
        // Unlike getEnterpriseSeal, which lists image IDs, this action returns each seal's image
        // ready for display.
        JSONObject reply = host.success("enterpriseSeal", "[\"ENA_1\"]", null);
        assertEquals("Acme Trading Ltd", reply.getString("enterpriseName"));
        JSONArray images = reply.getJSONArray("enterpriseSealInfo");
        assertEquals(2, images.length());
        for (int i = 0; i < 2; i++) {
            assertEquals(seal(i).getString("name"), images.getJSONObject(i).getString("name"));
            // Each imgurl is the file's image with a PNG data-URI prefix, so index i of the reply
            // matches index i of the file's seals.
            assertEquals("data:image/png;base64," + seal(i).getString("image"), images.getJSONObject(i).getString("imgurl"));
        }
    }

    @Test
    public void getEnterpriseSealImageGivesThatImageAndNeedsAnImageId() throws Exception {
        // The single argument is a string holding a JSON object, hence the doubled escaping: the
        // array's only element is the text of an object with msspID ENA_1 and imageID
        // seal-finance.
        JSONObject reply = host.success("getEnterpriseSealImage", "[\"{\\\"msspID\\\":\\\"ENA_1\\\",\\\"imageID\\\":\\\"seal-finance\\\"}\"]", null);
        assertEquals("data:image/png;base64," + seal(1).getString("image"), reply.getString("enterpriseImage"));
        // The same call without imageID gives errCode E0019.
        assertEquals("E0019", host.errCode("getEnterpriseSealImage", "[\"{\\\"msspID\\\":\\\"ENA_1\\\"}\"]"));
    }

    @Test
    public void getDocuInfoGivesTheDocumentAndNeedsADocuId() throws Exception {
        // Uses the person user ms1 and the documents entry doc-1 from the data file.
        JSONObject reply = host.success("getDocuInfo", "[\"{\\\"msspID\\\":\\\"ms1\\\",\\\"docuID\\\":\\\"doc-1\\\"}\"]", null);
        JSONObject doc = data.getJSONObject("documents").getJSONObject("doc-1");
        assertEquals("WAIT_SIGN", reply.getString("docuStatus"));
        assertEquals(doc.getString("viewURL"), reply.getString("docuURL"));
        // location comes back as an object with page and numeric coordinates; x is compared with
        // zero tolerance, so 120.5 must match exactly.
        assertEquals(2, reply.getJSONObject("location").getInt("page"));
        assertEquals(120.5, reply.getJSONObject("location").getDouble("x"), 0);
        // The signer's image is the second users entry's signImage, given the PNG data-URI prefix.
        assertEquals("data:image/png;base64," + data.getJSONArray("users").getJSONObject(1).getString("signImage"),
                reply.getString("persionSingImage"));
        // Without docuID the reply carries E0006.
        assertEquals("E0006", host.errCode("getDocuInfo", "[\"{\\\"msspID\\\":\\\"ms1\\\"}\"]"));
    }

    @Test
    public void anUnknownUserGetsTheServersMessage() throws Exception {
        // Uses call rather than success because an error reply is expected, and success would fail
        // its own assertion.
        PluginResult unknown = host.call("getEnterpriseSeal", "[\"ENA_404\"]");
        assertEquals("error", PluginHost.status(unknown));
        JSONObject error = new JSONObject(unknown.getStrMessage());
        // errCode 0001 comes through as sent, and errMsg carries a fixed prefix ahead of the
        // message text.
        assertEquals("0001", error.getString("errCode"));
        assertEquals("异常  用户不存在", error.getString("errMsg"));
    }

    @Test
    public void aStoppedServerIsReportedAsNoNetwork() throws Exception {
        // Stopping the server first makes every later request in this test fail to connect.
        server.stop();
        PluginResult down = host.call("getEnterpriseSeal", "[\"ENA_1\"]");
        assertEquals("异常  当前网络不可用，请检查网络连接", new JSONObject(down.getStrMessage()).getString("errMsg"));
        // enterpriseSeal sends no reply in this case, so call returns null after PluginHost's
        // quiet period; the toast is the only sign of the failure.
        assertNull(host.call("enterpriseSeal", "[\"ENA_1\"]"));
        assertEquals("当前网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }
}

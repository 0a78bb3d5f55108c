package io.ionic.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.org.bjca.mssp.server.MSSPServer;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Registration and find-back through the SDK screens stand-in and the MSSP server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActionsTest {

    private PluginHost host;
    private MSSPServer server;

    @Before
    public void setUp() throws Exception {
        host = new PluginHost();
        server = host.startServer("examples/mssp-server.json");
        host.call("setAppId", "[\"app-1\"]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String args(Object arg) {
        return new JSONArray().put(arg.toString()).toString();
    }

    private JSONObject ok(String action, String args, JSONObject screen) throws Exception {
        host.screenInput = screen;
        PluginResult result = host.call(action, args);
        assertEquals(String.valueOf(result == null ? null : result.getStrMessage()), "success", PluginHost.status(result));
        return new JSONObject(result.getStrMessage());
    }

    private String errCode(String action, JSONObject params) throws Exception {
        return new JSONObject(host.call(action, args(params)).getStrMessage()).getString("errCode");
    }

    @Test
    public void userRegisterIssuesTheCertificateAndListsTheUser() throws Exception {
        String msspID = ok("userRegister", args("AC-1001"), null).getString("msspID");
        assertEquals("Li Si", ok("getUserList", "[]", null).getJSONObject("userListMap").getString(msspID));
        JSONObject certs = ok("getUserCert", args(new JSONObject().put("certType", "ALL_CERT").put("msspID", msspID)), null);
        JSONObject subject = ok("analyzeCert", args(certs.getJSONObject("userCertMap").getString("RSA_SIGN_CERT")), null);
        assertEquals("Li Si", subject.getString("userName"));
        assertEquals(msspID, subject.getString("msspID"));
    }

    @Test
    public void anUnknownCodeShowsTheServersMessageThenAnError() throws Exception {
        PluginResult result = host.call("userRegister", args("AC-0000"));
        assertEquals("激活码无效", host.lastTip);
        assertEquals("error", PluginHost.status(result));
        assertEquals("0001", new JSONObject(result.getStrMessage()).getString("errCode"));
        assertEquals("{}", host.call("getUserList", "[]").getStrMessage());
    }

    @Test
    public void anonymousRegisterUsesTheAuthCode() throws Exception {
        JSONObject params = new JSONObject().put("userID", "13800000000").put("userAuthCode", "ANON-9001")
                .put("userType", "ANONYMOUS_MOBILE_USER");
        assertTrue(ok("anonymousRegister", args(params), null).getString("msspID").startsWith("ms"));
    }

    @Test
    public void qrRegisterUsesTheScannedCode() throws Exception {
        String msspID = ok("qrRegister", "[]", new JSONObject().put("ACTIVE_CODE", "QR-7001")).getString("msspID");
        assertEquals("Zhao Liu", ok("getUserList", "[]", null).getJSONObject("userListMap").getString(msspID));
    }

    @Test
    public void findBackUserGetsTheKnownUser() throws Exception {
        JSONObject params = new JSONObject().put("name", "Zhang San").put("idCardNumber", "110101199001011234");
        assertEquals("ms1", ok("findBackUser", args(params), null).getString("msspID"));
    }

    @Test
    public void findbackUserWithCredentialGetsTheKnownUser() throws Exception {
        JSONObject params = new JSONObject().put("userName", "Zhang San").put("cardType", "SF")
                .put("cardUnique", "110101199001011234");
        assertEquals("ms1", ok("findbackUserWithCredential", args(params), null).getString("msspID"));
    }

    @Test
    public void findbackEnterpriseGetsTheEnterprise() throws Exception {
        JSONObject params = new JSONObject().put("name", "Chen Qi").put("idCardNumber", "110101198505055678")
                .put("enterpriseorg", "91110000MA01");
        assertEquals("ENA_1", ok("findbackEnterprise", args(params), null).getString("msspID"));
    }

    @Test
    public void findbackUserBySignetRegistersANewPerson() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Sun Ba").put("ID_CARD_NUMBER", "110101199505056789");
        String msspID = ok("findbackUserBySignet", "[]", screen).getString("msspID");
        assertNotEquals("ms1", msspID);
        assertEquals(msspID, ok("findbackUserBySignet", "[]", screen).getString("msspID"));
    }

    @Test
    public void findbackEnterpriseBySignetRegistersANewEnterprise() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Zhou Jiu").put("ID_CARD_NUMBER", "110101199606067890")
                .put("ENTERPRISE_NAME", "New Co").put("ENTERPRISE_NUMBER", "91110000NEW1");
        String msspID = ok("findbackEnterpriseBySignet", "[]", screen).getString("msspID");
        assertTrue(msspID, msspID.startsWith("ENA_"));
        assertEquals("New Co", ok("getUserList", "[]", null).getJSONObject("userListMap").getString(msspID));
    }

    @Test
    public void selfRegisterRegistersThePerson() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Wu Shi").put("ID_CARD_NUMBER", "110101199707078901");
        assertTrue(ok("selfRegister", "[]", screen).getString("msspID").startsWith("ms"));
    }

    @Test
    public void selfRegisterandBackUserInfoReturnsThePerson() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Zheng Yi").put("ID_CARD_NUMBER", "110101199808089012")
                .put("PHONE_NUMBER", "13900000000");
        JSONObject info = ok("selfRegisterandBackUserInfo", "[]", screen);
        assertEquals("Zheng Yi", info.getString("userName"));
        assertEquals("110101199808089012", info.getString("userIdCardNumber"));
        assertEquals("13900000000", info.getString("userPhoneNumber"));
    }

    @Test
    public void selfRegGetOcrReturnsTheCardFields() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Wang Er").put("ID_CARD_NUMBER", "110101200001010011")
                .put("SEX", "男").put("ADDRESS", "北京市东城区");
        JSONObject card = ok("selfRegGetOCR", "[]", screen);
        assertEquals("Wang Er", card.getString("name"));
        assertEquals("110101200001010011", card.getString("idCardNumber"));
        assertEquals("北京市东城区", card.getString("address"));
    }

    @Test
    public void eachHandlerChecksItsOwnParameters() throws Exception {
        JSONObject anonymous = new JSONObject().put("userType", "ANONYMOUS_MAIL_USER");
        assertEquals("E0008", errCode("anonymousRegister", anonymous));
        assertEquals("E0007", errCode("anonymousRegister", anonymous.put("userID", "a@b.cn")));
        JSONObject credential = new JSONObject();
        assertEquals("E0010", errCode("findbackUserWithCredential", credential));
        assertEquals("E0011", errCode("findbackUserWithCredential", credential.put("userName", "Zhang San")));
        assertEquals("E0012", errCode("findbackUserWithCredential", credential.put("cardUnique", "1101")));
        assertEquals("E0013", errCode("findbackUserWithCredential", credential.put("cardType", "sf")));
        JSONObject enterprise = new JSONObject();
        assertEquals("E0020", errCode("findbackEnterprise", enterprise));
        assertEquals("E0021", errCode("findbackEnterprise", enterprise.put("name", "Chen Qi")));
        assertEquals("E0022", errCode("findbackEnterprise", enterprise.put("idCardNumber", "1101")));
    }
}

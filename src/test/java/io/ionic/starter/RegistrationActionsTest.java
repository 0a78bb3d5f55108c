/*
 * Tests the registration and find-back actions end to end through PluginHost. Each test runs
 * against a server started from examples/mssp-server.json with app id app-1. Actions that open an
 * SDK screen get what the person types from the third argument of success, which PluginHost adds
 * as extras to that screen's intent. Results are checked by reading the msspID and then
 * getUserList, certificates or the returned person fields. The last test fills in parameters one
 * field at a time and checks the error code each handler gives at each step.
 */
package io.ionic.starter;

import static io.ionic.starter.PluginHost.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.org.bjca.mssp.server.MSSPServer;

import org.apache.cordova.PluginResult;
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
        // Every action here needs an app id first; without one they reply E0001.
        host.call("setAppId", "[\"app-1\"]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void userRegisterIssuesTheCertificateAndListsTheUser() throws Exception {
        // AC-1001 is an activation code in the data file; the returned msspID is the key under
        // which getUserList shows the user.
        String msspID = host.success("userRegister", args("AC-1001"), null).getString("msspID");
        assertEquals("Li Si", host.success("getUserList", "[]", null).getJSONObject("userListMap").getString(msspID));
        // getUserCert with ALL_CERT returns a userCertMap; its RSA_SIGN_CERT entry goes back into
        // analyzeCert, whose subject must name the same user and msspID.
        JSONObject certs = host.success("getUserCert", args(new JSONObject().put("certType", "ALL_CERT").put("msspID", msspID)), null);
        JSONObject subject = host.success("analyzeCert", args(certs.getJSONObject("userCertMap").getString("RSA_SIGN_CERT")), null);
        assertEquals("Li Si", subject.getString("userName"));
        assertEquals(msspID, subject.getString("msspID"));
    }

    @Test
    public void anUnknownCodeShowsTheServersMessageThenAnError() throws Exception {
        // An unknown code makes the plug-in show the server's message in a tip dialog; PluginHost
        // taps it and records it in lastTip before the error reply arrives.
        PluginResult result = host.call("userRegister", args("AC-0000"));
        assertEquals("激活码无效", host.lastTip);
        assertEquals("error", PluginHost.status(result));
        assertEquals("0001", new JSONObject(result.getStrMessage()).getString("errCode"));
        // A failed registration stores nothing, so the list reply is the empty object.
        assertEquals("{}", host.call("getUserList", "[]").getStrMessage());
    }

    @Test
    public void anonymousRegisterUsesTheAuthCode() throws Exception {
        // Anonymous registration takes a mobile user ID, an auth code and the user type in one
        // JSON string argument.
        JSONObject params = new JSONObject().put("userID", "13800000000").put("userAuthCode", "ANON-9001")
                .put("userType", "ANONYMOUS_MOBILE_USER");
        // Only the ms prefix is checked, since the new msspID is issued by the server.
        assertTrue(host.success("anonymousRegister", args(params), null).getString("msspID").startsWith("ms"));
    }

    @Test
    public void qrRegisterUsesTheScannedCode() throws Exception {
        // qrRegister takes no arguments; the scanned code reaches the screen as the ACTIVE_CODE
        // extra.
        String msspID = host.success("qrRegister", "[]", new JSONObject().put("ACTIVE_CODE", "QR-7001")).getString("msspID");
        assertEquals("Zhao Liu", host.success("getUserList", "[]", null).getJSONObject("userListMap").getString(msspID));
    }

    @Test
    public void findBackUserGetsTheKnownUser() throws Exception {
        JSONObject params = new JSONObject().put("name", "Zhang San").put("idCardNumber", "110101199001011234");
        // ms1 is the existing person in the data file with this name and ID number.
        assertEquals("ms1", host.success("findBackUser", args(params), null).getString("msspID"));
    }

    @Test
    public void findbackUserWithCredentialGetsTheKnownUser() throws Exception {
        // cardType SF is accepted here, while lower-case sf gives E0013 in the parameter test
        // below.
        JSONObject params = new JSONObject().put("userName", "Zhang San").put("cardType", "SF")
                .put("cardUnique", "110101199001011234");
        assertEquals("ms1", host.success("findbackUserWithCredential", args(params), null).getString("msspID"));
    }

    @Test
    public void findbackEnterpriseGetsTheEnterprise() throws Exception {
        JSONObject params = new JSONObject().put("name", "Chen Qi").put("idCardNumber", "110101198505055678")
                .put("enterpriseorg", "91110000MA01");
        // A person's name and ID number plus the enterprise org code find back the ENA_1
        // enterprise.
        assertEquals("ENA_1", host.success("findbackEnterprise", args(params), null).getString("msspID"));
    }

    @Test
    public void findbackUserBySignetRegistersANewPerson() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Sun Ba").put("ID_CARD_NUMBER", "110101199505056789");
        String msspID = host.success("findbackUserBySignet", "[]", screen).getString("msspID");
        // A person not yet in the data gets a fresh msspID, not the existing ms1.
        assertNotEquals("ms1", msspID);
        // A second identical call returns the same msspID, so it does not register the person
        // again.
        assertEquals(msspID, host.success("findbackUserBySignet", "[]", screen).getString("msspID"));
    }

    @Test
    public void findbackEnterpriseBySignetRegistersANewEnterprise() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Zhou Jiu").put("ID_CARD_NUMBER", "110101199606067890")
                .put("ENTERPRISE_NAME", "New Co").put("ENTERPRISE_NUMBER", "91110000NEW1");
        String msspID = host.success("findbackEnterpriseBySignet", "[]", screen).getString("msspID");
        // Enterprise IDs start with ENA_, and the user list shows the enterprise name rather than
        // the person's.
        assertTrue(msspID, msspID.startsWith("ENA_"));
        assertEquals("New Co", host.success("getUserList", "[]", null).getJSONObject("userListMap").getString(msspID));
    }

    @Test
    public void selfRegisterRegistersThePerson() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Wu Shi").put("ID_CARD_NUMBER", "110101199707078901");
        assertTrue(host.success("selfRegister", "[]", screen).getString("msspID").startsWith("ms"));
    }

    @Test
    public void selfRegisterandBackUserInfoReturnsThePerson() throws Exception {
        JSONObject screen = new JSONObject().put("USER_NAME", "Zheng Yi").put("ID_CARD_NUMBER", "110101199808089012")
                .put("PHONE_NUMBER", "13900000000");
        // Besides registering, this action returns the name, ID number and phone number entered on
        // the screen.
        JSONObject info = host.success("selfRegisterandBackUserInfo", "[]", screen);
        assertEquals("Zheng Yi", info.getString("userName"));
        assertEquals("110101199808089012", info.getString("userIdCardNumber"));
        assertEquals("13900000000", info.getString("userPhoneNumber"));
    }

    @Test
    public void selfRegGetOcrReturnsTheCardFields() throws Exception {
        // SEX and ADDRESS are extra card fields; the reply returns name, idCardNumber and address
        // under its own keys.
        JSONObject screen = new JSONObject().put("USER_NAME", "Wang Er").put("ID_CARD_NUMBER", "110101200001010011")
                .put("SEX", "男").put("ADDRESS", "北京市东城区");
        JSONObject card = host.success("selfRegGetOCR", "[]", screen);
        assertEquals("Wang Er", card.getString("name"));
        assertEquals("110101200001010011", card.getString("idCardNumber"));
        assertEquals("北京市东城区", card.getString("address"));
    }

    @Test
    public void eachHandlerChecksItsOwnParameters() throws Exception {
        JSONObject anonymous = new JSONObject().put("userType", "ANONYMOUS_MAIL_USER");
        assertEquals("E0008", host.errCode("anonymousRegister", args(anonymous)));
        assertEquals("E0007", host.errCode("anonymousRegister", args(anonymous.put("userID", "a@b.cn"))));
        JSONObject credential = new JSONObject();
        // Credential find-back gives E0010 with nothing, E0011 after userName, E0012 after
        // cardUnique and E0013 once cardType is the lower-case sf.
        assertEquals("E0010", host.errCode("findbackUserWithCredential", args(credential)));
        assertEquals("E0011", host.errCode("findbackUserWithCredential", args(credential.put("userName", "Zhang San"))));
        assertEquals("E0012", host.errCode("findbackUserWithCredential", args(credential.put("cardUnique", "1101"))));
        assertEquals("E0013", host.errCode("findbackUserWithCredential", args(credential.put("cardType", "sf"))));
        JSONObject enterprise = new JSONObject();
        // Enterprise find-back gives E0020 with nothing, E0021 after name and E0022 after
        // idCardNumber.
        assertEquals("E0020", host.errCode("findbackEnterprise", args(enterprise)));
        assertEquals("E0021", host.errCode("findbackEnterprise", args(enterprise.put("name", "Chen Qi"))));
        assertEquals("E0022", host.errCode("findbackEnterprise", args(enterprise.put("idCardNumber", "1101"))));
    }
}

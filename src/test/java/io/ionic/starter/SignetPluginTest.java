/*
 * Checks that the plug-in loaded from config.xml answers at all, and that setAppId gates the other
 * actions. Neither test starts a server.
 */
package io.ionic.starter;

import static org.junit.Assert.assertEquals;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignetPluginTest {

    @Test
    public void setAppIdAnswersThroughTheLoadedPlugin() throws Exception {
        PluginHost host = new PluginHost();
        PluginResult ok = host.call("setAppId", "[\"app-1\"]");
        assertEquals("success", PluginHost.status(ok));
        // The success reply is this exact JSON text, with errCode 0000.
        assertEquals("{\"errCode\":\"0000\",\"errMsg\":\"请求成功\"}", ok.getStrMessage());
        // An empty app id is refused with E0001.
        PluginResult empty = host.call("setAppId", "[\"\"]");
        assertEquals("error", PluginHost.status(empty));
        assertEquals("E0001", new JSONObject(empty.getStrMessage()).getString("errCode"));
    }

    @Test
    public void everyActionThatNeedsAnAppIdRefusesWithoutOne() throws Exception {
        PluginHost host = new PluginHost();
        // Each action gets the argument x; with no app id set, every one must reply E0001 whatever
        // its argument.
        String[] actions = {"enableFingerSign", "disableFingerSign", "signDocu", "signDocuInit", "setHandWriting",
                "pictureHandWriting", "signData", "addsigndatajob", "offlineSign", "qrSignData", "login", "qrLogin",
                "enterpriseSeal", "getEnterpriseSeal", "getEnterpriseSealImage", "getDocuInfo", "userRegister",
                "reqOfflineCert", "anonymousRegister", "qrRegister", "selfRegister", "selfRegisterandBackUserInfo",
                "selfRegGetOCR", "findBackUser", "findbackUserWithCredential", "findbackUserBySignet",
                "findbackEnterpriseBySignet", "findbackEnterprise", "analyzeCert"};
        for (String action : actions) {
            PluginResult result = host.call(action, "[\"x\"]");
            // The action name is the assertion message, so a failure shows which action answered
            // otherwise.
            assertEquals(action, "error", PluginHost.status(result));
            assertEquals(action, "E0001", new JSONObject(result.getStrMessage()).getString("errCode"));
        }
    }
}

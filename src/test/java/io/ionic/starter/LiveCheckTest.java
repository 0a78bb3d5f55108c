/*
 * Tests registration under the app-live id, whose policy sends userRegister through a live check,
 * along with the argument checks startLiveCheck makes itself. Without further setup the live check
 * refuses. Setting host.passedLiveCheck makes PluginHost answer the LiveActivity launch with that
 * result instead of running the screen. passed builds such a result around a blank JPEG of a
 * chosen size; in these tests 64 pixels is accepted on upload and 8 is not. Each test starts a
 * fresh host and server, and tearDown stops the server.
 */
package io.ionic.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;

import cn.org.bjca.livecheckplugin.LivePluginInstance;
import cn.org.bjca.livecheckplugin.LiveResult;
import cn.org.bjca.livecheckplugin.ResultCode;
import cn.org.bjca.livecheckplugin.ui.LiveActivity;
import cn.org.bjca.mssp.server.MSSPServer;
import cn.org.bjca.signet.DeviceStore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration with an app whose policy asks for a live check.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCheckTest {

    private PluginHost host;
    private MSSPServer server;

    @Before
    public void setUp() throws Exception {
        host = new PluginHost();
        server = host.startServer("examples/mssp-server.json");
        // The app-live id, rather than app-1, is what makes registration ask for a live check.
        host.call("setAppId", "[\"app-live\"]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LiveResult passed(int size) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An all-black RGB image of size by size pixels, encoded as JPEG in memory; only its
        // dimensions change between tests.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        LiveResult result = new LiveResult();
        result.setErrCode(ResultCode.SUCCESS);
        result.setBestFace(jpeg.toByteArray());
        return result;
    }

    @Test
    public void theUnlicensedCheckRefusesRegistrationAndFindBack() throws Exception {
        // With this flag set the check runs unlicensed and refuses, so registration must end in an
        // error.
        DeviceStore.setPlainInfo(host.activity, "KEY_NO_CERT_FLAG", "NO_CERT");
        PluginResult registered = host.call("userRegister", PluginHost.args("AC-1001"));
        assertEquals("error", PluginHost.status(registered));
        // The second screen run is expected to be the LiveActivity that registration started.
        Activity live = host.screens.get(1);
        assertTrue(live instanceof LiveActivity);
        // Found by its VIEW_PAGER tag; the refusing screen is expected to hold two pages.
        ViewGroup pager = (ViewGroup) live.getWindow().getDecorView().findViewWithTag("VIEW_PAGER");
        assertEquals(2, pager.getChildCount());
        // The refused check leaves the NO_CERT flag empty.
        assertEquals("", DeviceStore.getPlainInfo(host.activity, "KEY_NO_CERT_FLAG"));
        JSONObject person = new JSONObject().put("name", "Zhang San").put("idCardNumber", "110101199001011234");
        // Find-back is refused too, and no user is stored, so getUserList replies with an empty
        // object.
        assertEquals("error", PluginHost.status(host.call("findBackUser", PluginHost.args(person))));
        assertEquals("{}", host.call("getUserList", "[]").getStrMessage());
    }

    @Test
    public void aPassedCheckUploadsTheFaceAndRegisters() throws Exception {
        // A 64-pixel face is accepted, so userRegister gets a msspID that lists as Li Si.
        host.passedLiveCheck = passed(64);
        PluginResult registered = host.call("userRegister", PluginHost.args("AC-1001"));
        String msspID = new JSONObject(registered.getStrMessage()).getString("msspID");
        JSONObject users = new JSONObject(host.call("getUserList", "[]").getStrMessage()).getJSONObject("userListMap");
        assertEquals("Li Si", users.getString(msspID));
    }

    @Test
    public void aRejectedUploadShowsTheTipThenAnError() throws Exception {
        // An 8-pixel face is refused on upload; the message shows in a tip dialog that PluginHost
        // taps, and the error reply follows.
        host.passedLiveCheck = passed(8);
        PluginResult registered = host.call("userRegister", PluginHost.args("AC-1001"));
        assertEquals("人脸图片无效", host.lastTip);
        assertEquals("error", PluginHost.status(registered));
    }

    @Test
    public void startLiveCheckRefusesAWrongCountOrNoCallback() throws Exception {
        LivePluginInstance live = LivePluginInstance.getInstance();
        // Counts 0 and 5 are both refused with the same toast; reset clears it so the second round
        // is checked on its own.
        for (int count : new int[] {0, 5}) {
            live.startLiveCheck(host.activity, count, result -> { });
            assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // A null callback is refused even with a valid count of 1, and none of the three refusals
        // starts an activity.
        live.startLiveCheck(host.activity, 1, null);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    /**
     * Robolectric shadow that makes Camera.open always throw, as when the camera cannot be
     * reached.
     */
    @Implements(Camera.class)
    public static class UnusableCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = UnusableCamera.class)
    public void startLiveCheckAlertsWhenTheCameraIsUnusable() throws Exception {
        LivePluginInstance.getInstance().startLiveCheck(host.activity, 1, result -> { });
        // Runs pending main-looper work so the alert dialog exists before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The camera alert text is shown and no activity is started.
        assertEquals("摄像头不可用,请在设置中开启摄像头权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }
}

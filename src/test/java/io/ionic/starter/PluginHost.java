package io.ionic.starter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import cn.org.bjca.livecheckplugin.Bulider;
import cn.org.bjca.livecheckplugin.LiveResult;
import cn.org.bjca.livecheckplugin.ui.LiveActivity;
import cn.org.bjca.mssp.server.MSSPServer;
import cn.org.bjca.signet.SignetConfig;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does a Cordova host's part for the plug-in: one host activity, the plug-in loaded from
 * res/xml/config.xml, each activity the plug-in starts run with its result handed back, and the
 * tip dialog's button tapped as the person would.
 */
public class PluginHost {

    public final AppCompatActivity activity;
    public final CordovaInterfaceImpl cordova;
    public final CordovaPlugin plugin;
    /** Extras added to the next SDK screen's intent: what the person enters there. */
    public JSONObject screenInput;
    private PluginResult reply;
    /** Set: the licensed live check passes with this result in place of the refusing stand-in. */
    public LiveResult passedLiveCheck;
    /** Every activity run, in order. */
    public final List<Activity> screens = new ArrayList<Activity>();
    /** The text of the last tip dialog tapped. */
    public String lastTip;
    private static final long QUIET = 5000;

    public PluginHost() throws Exception {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        cordova = new CordovaInterfaceImpl(activity);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        String pluginClass = null;
        for (PluginEntry entry : parser.getPluginEntries()) {
            if (entry.service.equals("SignetPlugin")) {
                pluginClass = entry.pluginClass;
            }
        }
        plugin = (CordovaPlugin) Class.forName(pluginClass).getDeclaredConstructor().newInstance();
        plugin.privateInitialize("SignetPlugin", cordova, null, parser.getPreferences());
    }

    /**
     * Calls action with the JSON array rawArgs and runs what it starts until the plug-in replies
     * or nothing is left to run. Returns the reply, or null for no reply.
     */
    public PluginResult call(String action, String rawArgs) throws Exception {
        reply = null;
        plugin.execute(action, rawArgs, new CallbackContext("SignetPlugin1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                reply = pluginResult;
            }
        });
        runUntil(() -> reply != null);
        return reply;
    }

    /** Keeps stepping until done or nothing has happened for QUIET ms. */
    private void runUntil(BooleanSupplier done) throws Exception {
        long last = System.currentTimeMillis();
        while (!done.getAsBoolean() && System.currentTimeMillis() - last < QUIET) {
            if (step()) {
                last = System.currentTimeMillis();
            }
        }
    }

    /** Runs the main looper once, then an activity that was started or a showing tip. */
    private boolean step() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            if (tapTip()) {
                return true;
            }
            Thread.sleep(10);
            return false;
        }
        ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
        boolean wantsResult = false;
        if (forResult != null && forResult.intent.filterEquals(started)) {
            shadowOf(activity).getNextStartedActivityForResult();
            started = forResult.intent;
            wantsResult = forResult.requestCode >= 0;
        }
        if (passedLiveCheck != null && started.getComponent().getClassName().equals(LiveActivity.class.getName())) {
            Bulider.getLiveResultCallBack().onLiveResult(passedLiveCheck);
            return true;
        }
        Activity screen = runScreen(started);
        if (wantsResult) {
            cordova.onActivityResult(forResult.requestCode, shadowOf(screen).getResultCode(),
                    shadowOf(screen).getResultIntent());
        }
        return true;
    }

    /** Starts the activity of intent, with the person's input for an SDK screen, until it finishes. */
    @SuppressWarnings("unchecked")
    private Activity runScreen(Intent intent) throws Exception {
        if (screenInput != null && intent.getComponent().getClassName().endsWith("MSSPMainActivity")) {
            for (Iterator<String> keys = screenInput.keys(); keys.hasNext(); ) {
                String key = keys.next();
                intent.putExtra(key, screenInput.getString(key));
            }
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        screens.add(screen);
        runUntil(screen::isFinishing);
        return screen;
    }

    /** Calls action with the person's screen input and asserts a success reply; returns its JSON. */
    public JSONObject success(String action, String rawArgs, JSONObject screen) throws Exception {
        screenInput = screen;
        PluginResult result = call(action, rawArgs);
        Assert.assertEquals(result == null ? "no reply" : result.getStrMessage(), "success", status(result));
        return new JSONObject(result.getStrMessage());
    }

    /** The errCode of action's reply. */
    public String errCode(String action, String rawArgs) throws Exception {
        return new JSONObject(call(action, rawArgs).getStrMessage()).getString("errCode");
    }

    /** A JSON array of the one argument. */
    public static String args(Object arg) {
        return new JSONArray().put(arg.toString()).toString();
    }

    /** Starts the MSSP server stand-in with dataFile, on SERVICE_URL's port. */
    public MSSPServer startServer(String dataFile) throws Exception {
        SignetConfig.init(activity);
        return MSSPServer.start(dataFile, new URL(SignetConfig.getSignetConfigInfo("SERVICE_URL")).getPort());
    }

    /** Taps the button of the tip dialog, if one shows, and keeps its text in lastTip. */
    public boolean tapTip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        Button button = findButton(dialog.getWindow().getDecorView());
        if (button == null) {
            return false;
        }
        lastTip = ((android.widget.TextView) ((ViewGroup) button.getParent()).getChildAt(0)).getText().toString();
        button.performClick();
        return true;
    }

    private static Button findButton(View view) {
        if (view instanceof Button && view.isShown() && view.hasOnClickListeners()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String status(PluginResult result) {
        return result == null ? "no reply" : result.getStatus() == PluginResult.Status.OK.ordinal() ? "success" : "error";
    }
}

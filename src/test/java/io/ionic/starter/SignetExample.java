package io.ionic.starter;

import cn.org.bjca.mssp.server.MSSPServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: starts the MSSP server stand-in with a data file (-Dserver, default
 * examples/mssp-server.json), runs the calls of a file (-Dcalls, default examples/calls.json) in
 * order in one host and one device store, and prints each reply. A call is [action, args, screen input]: the
 * third element, optional, is what the person enters on the SDK screen the call opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignetExample {

    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls", "examples/calls.json");
        JSONArray list = new JSONArray(new String(Files.readAllBytes(Paths.get(calls)), StandardCharsets.UTF_8));
        PluginHost host = new PluginHost();
        MSSPServer server = host.startServer(System.getProperty("server", "examples/mssp-server.json"));
        for (int i = 0; i < list.length(); i++) {
            JSONArray call = list.getJSONArray(i);
            host.screenInput = call.optJSONObject(2);
            JSONArray args = call.optJSONArray(1);
            host.lastTip = null;
            PluginResult reply = host.call(call.getString(0), args == null ? "[]" : args.toString());
            System.out.println(call.getString(0) + " -> " + PluginHost.status(reply)
                    + (reply == null ? "" : " " + reply.getStrMessage())
                    + (host.lastTip == null ? "" : " (tip shown and tapped: " + host.lastTip + ")"));
        }
        server.stop();
    }
}

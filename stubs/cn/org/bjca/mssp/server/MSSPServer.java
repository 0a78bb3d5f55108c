/*
 * Stand-in for the MSSP server that the signing SDK's tasks post to. It listens on 127.0.0.1 at
 * SERVICE_URL's port and keeps its state in memory, loaded from a JSON data file: "apps" (app id
 * to policy), "users" (msspID, name, idCardNumber or orgNumber, signImage, seals), "documents"
 * (id to docuStatus, viewURL, location, signers) and "activationCodes" (code to name and
 * idCardNumber). Every answer is computed from that data and the request; errCode "0" is
 * success.
 */
package cn.org.bjca.mssp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class MSSPServer {

    private static final String PREFIX = "/MSSPServer/m/m2/";
    /** The least width and height, in pixels, of a face image that can be compared. */
    private static final int MIN_FACE = 48;

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();

    private MSSPServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port with the state in dataFile. */
    public static MSSPServer start(String dataFile, int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        return new MSSPServer(JsonParser.parseString(json).getAsJsonObject(), port);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if (!"POST".equals(exchange.getRequestMethod()) || !path.startsWith(PREFIX)) {
            answer = error("404", "无此接口");
        } else {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (this) {
                answer = answer(path.substring(PREFIX.length()), request);
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String endpoint, JsonObject request) throws IOException {
        switch (endpoint) {
            case "userlogin":
                return userLogin(request);
            case "activedevice":
                return activeDevice(request);
            case "regwithauthcode":
                return regWithAuthCode(request);
            default:
                JsonObject user = tokens.get(text(request, "accessToken"));
                if (user == null) {
                    return error("1002", "访问令牌无效");
                }
                return withToken(endpoint, user, request);
        }
    }

    private JsonObject withToken(String endpoint, JsonObject user, JsonObject request) throws IOException {
        switch (endpoint) {
            case "getenterpriseseal": {
                if (!user.has("seals")) {
                    return error("1005", "该用户不是企业用户");
                }
                JsonArray seals = new JsonArray();
                for (JsonElement seal : user.getAsJsonArray("seals")) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("imageID", text(seal.getAsJsonObject(), "imageID"));
                    entry.addProperty("name", text(seal.getAsJsonObject(), "name"));
                    seals.add(entry);
                }
                JsonObject ok = ok();
                ok.add("enterpriseSeal", seals);
                ok.addProperty("name", text(user, "name"));
                return ok;
            }
            case "getenterprisesealimage": {
                if (user.has("seals")) {
                    for (JsonElement seal : user.getAsJsonArray("seals")) {
                        if (text(seal.getAsJsonObject(), "imageID").equals(text(request, "imageID"))) {
                            JsonObject ok = ok();
                            ok.addProperty("image", text(seal.getAsJsonObject(), "image"));
                            return ok;
                        }
                    }
                }
                return error("1006", "印章图片不存在");
            }
            case "getsignlocation": {
                JsonObject doc = data.getAsJsonObject("documents").getAsJsonObject(text(request, "id"));
                if (doc == null || !doc.getAsJsonArray("signers").contains(user.get("msspID"))) {
                    return error("1007", "文档不存在");
                }
                JsonObject ok = ok();
                ok.addProperty("docuStatus", text(doc, "docuStatus"));
                ok.addProperty("viewURL", text(doc, "viewURL"));
                ok.addProperty("location", doc.get("location").toString());
                ok.addProperty("image", text(user, "signImage"));
                return ok;
            }
            case "uploadliveimage": {
                BufferedImage face = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(text(request, "image"))));
                if (face == null || face.getWidth() < MIN_FACE || face.getHeight() < MIN_FACE) {
                    return error("1008", "人脸图片无效");
                }
                user.addProperty("faceImage", text(request, "image"));
                return ok();
            }
            default:
                return error("404", "无此接口");
        }
    }

    private JsonObject userLogin(JsonObject request) {
        if (!data.getAsJsonObject("apps").has(text(request, "appId"))) {
            return error("1001", "应用不存在");
        }
        JsonObject user = findUser("msspID", text(request, "msspID"));
        if (user == null) {
            return error("1003", "用户不存在");
        }
        JsonObject ok = ok();
        ok.addProperty("accessToken", token(user));
        ok.addProperty("userName", text(user, "name"));
        ok.addProperty("signImage", text(user, "signImage"));
        return ok;
    }

    /** Finds the person (enterprise: by organisation number) or registers a new one. */
    private JsonObject activeDevice(JsonObject request) {
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(text(request, "appId"));
        if (app == null) {
            return error("1001", "应用不存在");
        }
        JsonObject person = request.has("userInfo") ? request.getAsJsonObject("userInfo") : new JsonObject();
        JsonObject user;
        if ("ENTERPRISE".equals(text(request, "userType"))) {
            JsonObject enterprise = request.getAsJsonObject("enterpriseInfo");
            user = findOrAdd("orgNumber", text(enterprise, "ORGNUMBER"), text(enterprise, "NAME"), "ENA_");
        } else {
            user = findOrAdd("idCardNumber", text(person, "idCardNumber"), text(person, "name"), "ms");
        }
        if (user == null) {
            return error("1004", "姓名与证件号码不符");
        }
        return registered(app, user);
    }

    /** Uses up an activation code: the person it was issued to is found or registered. */
    private JsonObject regWithAuthCode(JsonObject request) {
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(text(request, "appId"));
        if (app == null) {
            return error("1001", "应用不存在");
        }
        JsonElement code = data.getAsJsonObject("activationCodes").remove(text(request, "authCode"));
        if (code == null) {
            return error("1009", "激活码无效");
        }
        JsonObject person = code.getAsJsonObject();
        JsonObject user = findOrAdd("idCardNumber", text(person, "idCardNumber"), text(person, "name"), "ms");
        JsonObject ok = registered(app, user);
        ok.addProperty("name", text(user, "name"));
        return ok;
    }

    /** A registration's answer: the app's policy, the user's msspID and a new access token. */
    private JsonObject registered(JsonObject app, JsonObject user) {
        JsonObject ok = ok();
        ok.addProperty("appPolicy", app.toString());
        ok.addProperty("msspID", text(user, "msspID"));
        ok.addProperty("accessToken", token(user));
        return ok;
    }

    /** The user whose key field is value. */
    private JsonObject findUser(String key, String value) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (value.equals(text(user, key))) {
                return user;
            }
        }
        return null;
    }

    /** Null when value is held by a user of another name (an empty name matches any). */
    private JsonObject findOrAdd(String key, String value, String name, String idPrefix) {
        JsonObject user = findUser(key, value);
        if (user != null) {
            return name.isEmpty() || name.equals(text(user, "name")) ? user : null;
        }
        user = new JsonObject();
        String msspID;
        int next = data.getAsJsonArray("users").size() + 1;
        do {
            msspID = idPrefix + next++;
        } while (findUser("msspID", msspID) != null);
        user.addProperty("msspID", msspID);
        user.addProperty("name", name);
        user.addProperty(key, value);
        data.getAsJsonArray("users").add(user);
        return user;
    }

    private String token(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok() {
        return error("0", "成功");
    }

    private static JsonObject error(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errCode", code);
        answer.addProperty("errMsg", msg);
        return answer;
    }
}

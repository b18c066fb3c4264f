/*
 * Routes each request by path prefix: /files/ serves a shipped file, /sns/ answers the WeChat
 * sign-in calls from a form-encoded body, and /api/ parses a JSON body and passes the last path
 * segment to answer(). API replies carry code, msg and data, an unknown method gives 404, and any
 * exception gives 500 with the exception's text. The constructor substitutes the server's own base
 * URL for {base} in the catalog and adds an md5 to each file-list entry before the server starts.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's own server (api.ApiRequests posts to BASE/method) and for WeChat's
 * sign-in API (/sns/oauth2/access_token, /sns/userinfo), on the JDK's HttpServer, on a loopback
 * port. Lists and settings come from stubs/server/data/catalog.json, files (the update package, the
 * licence and privacy pages) from data/files; the
 * font is the machine's own, the shutter sound is a short tone. Users, tokens and orders live in
 * memory; orders stay unpaid.
 */
public final class AppServer {
    public static final int PAGE_SIZE = 10;

    public final HttpServer http;
    public final String base;
    public final File dataDir;
    public final JsonObject catalog;
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    public final Map<String, Integer> templateUses = new ConcurrentHashMap<>();
    public final Map<String, String> wxTokens = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Gson gson = new Gson();

    private AppServer(int port, File dataDir) throws Exception {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(new File(dataDir, "catalog.json").toPath()), StandardCharsets.UTF_8);
        catalog = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (JsonElement file : catalog.getAsJsonArray("get_file_list")) {
            JsonObject entry = file.getAsJsonObject();
            byte[] bytes = fileBytes(entry.get("url").getAsString().substring(base.length() + "files/".length()));
            entry.addProperty("md5", bytes == null ? "" : hex(MessageDigest.getInstance("MD5"), bytes));
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0: a free one) and points the app's settings (API, WeChat sign-in, licence pages) at it. */
    public static AppServer start(int port) throws Exception {
        AppServer server = new AppServer(port, new File(System.getProperty("magiccamera.server.data", "stubs/server/data")));
        System.setProperty("magiccamera.api", server.base + "api/");
        System.setProperty("magiccamera.weixin", server.base);
        System.setProperty("magiccamera.web", server.base + "files/");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("/files/")) {
                byte[] bytes = fileBytes(path.substring("/files/".length()));
                send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
            } else if (path.startsWith("/sns/")) {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                sendJson(exchange, 200, path.endsWith("access_token") ? wxToken(form) : wxUserInfo(form));
            } else if (path.startsWith("/api/")) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject request = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
                JsonObject reply = answer(path.substring(path.lastIndexOf('/') + 1), request);
                sendJson(exchange, reply == null ? 404 : 200, reply == null ? error(404, "unknown method") : reply);
            } else {
                sendJson(exchange, 404, error(404, "not found"));
            }
        } catch (Exception e) {
            sendJson(exchange, 500, error(500, String.valueOf(e)));
        }
    }

    /** The reply to one method of the app's API, or null when there is no such method. */
    public JsonObject answer(String method, JsonObject request) throws Exception {
        switch (method) {
            case "get_emo_tab": case "get_pframe_tab": case "get_filter_tab2": case "get_texiao_tab2":
            case "get_texiao_tab3": case "getSkinColorTab": case "get_font_tab": case "get_shutter_list": case "text_tem_tab":
            case "get_vip_price": case "apk_update": case "getWX_id_secret": case "get_file_list":
                return ok(catalog.get(method));
            case "get_emo_list": case "get_pframe_list": case "get_filter_list2": case "get_texiao_list3":
            case "getSkinColorList": case "get_font_list": case "get_text_temList": {
                JsonArray items = catalog.getAsJsonObject(method).getAsJsonArray(text(request, "objectId"));
                return ok(page(items == null ? new JsonArray() : items, request));
            }
            case "getTextTemLists": {
                JsonArray all = new JsonArray();
                for (Map.Entry<String, JsonElement> tab : catalog.getAsJsonObject("get_text_temList").entrySet()) {
                    all.addAll(tab.getValue().getAsJsonArray());
                }
                return ok(page(all, request));
            }
            case "getFilterImgLis2": {
                JsonArray images = new JsonArray();
                for (Map.Entry<String, JsonElement> tab : catalog.getAsJsonObject("get_filter_list2").entrySet()) {
                    for (JsonElement item : tab.getValue().getAsJsonArray()) {
                        if (item.getAsJsonObject().get("objectId").getAsString().equals(text(request, "objectId"))) {
                            for (JsonElement pic : item.getAsJsonObject().getAsJsonArray("images")) {
                                JsonObject entry = new JsonObject();
                                entry.add("pic", pic);
                                images.add(entry);
                            }
                        }
                    }
                }
                return ok(images);
            }
            case "login":
                return ok(login(request));
            case "verify_token": {
                JsonObject data = new JsonObject();
                String owner = tokens.get(text(request, "token"));
                data.addProperty("isValid", owner != null && owner.equals(text(request, "objectId")));
                return ok(data);
            }
            case "diregister": {
                String objectId = text(request, "objectId");
                if (users.remove(objectId) == null) {
                    return error(404, "no such user");
                }
                tokens.values().removeIf(objectId::equals);
                return ok(null);
            }
            case "getOrderStr_wx": case "getOrderStr_ali":
                return users.containsKey(text(request, "objectId")) ? ok(order(method, request)) : error(401, "not logged in");
            case "queryOrder": {
                JsonObject user = users.get(text(request, "objectId"));
                return user == null ? error(401, "not logged in") : ok(user);
            }
            case "update_template": {
                String objectId = text(request, "objectId");
                int count = request.has("count") ? request.get("count").getAsInt() : 1;
                templateUses.merge(objectId, count, Integer::sum);
                JsonObject data = new JsonObject();
                data.addProperty("objectId", objectId);
                data.addProperty("uses", templateUses.get(objectId));
                return ok(data);
            }
            default:
                return null;
        }
    }

    /** One user per sign-in account (login type and open id); each login gives a new token. */
    private synchronized JsonObject login(JsonObject request) {
        String account = text(request, "loginType") + ":" + text(request, "openId");
        JsonObject user = null;
        for (JsonObject known : users.values()) {
            if (account.equals(known.get("account").getAsString())) {
                user = known;
            }
        }
        if (user == null) {
            user = request.deepCopy();
            user.addProperty("account", account);
            user.addProperty("objectId", "user" + ids.incrementAndGet());
            user.addProperty("vip", false);
            user.addProperty("svip", false);
            user.addProperty("month", 0);
            user.addProperty("dateExpire", "");
            user.addProperty("expired", false);
            user.addProperty("spaceUsed", 0);
            user.addProperty("spaceTotal", 0);
            users.put(user.get("objectId").getAsString(), user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("objectId").getAsString());
        user.addProperty("token", token);
        return user;
    }

    /** Records an unpaid order and answers what the pay SDK is handed. */
    private JsonObject order(String method, JsonObject request) throws Exception {
        String orderId = "order" + ids.incrementAndGet();
        JsonObject order = request.deepCopy();
        order.addProperty("orderId", orderId);
        order.addProperty("paid", false);
        orders.put(orderId, order);
        JsonObject data = new JsonObject();
        if (method.endsWith("_ali")) {
            data.addProperty("orderInfo", "out_trade_no=" + orderId + "&subject=" + text(request, "subject") + "&total_amount=" + text(request, "amount"));
            return data;
        }
        data.addProperty("appId", catalog.getAsJsonObject("getWX_id_secret").get("appId").getAsString());
        data.addProperty("partnerId", "local_partner");
        data.addProperty("prepayId", orderId);
        data.addProperty("packageValue", "Sign=WXPay");
        data.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", hex(MessageDigest.getInstance("SHA-1"), data.toString().getBytes(StandardCharsets.UTF_8)));
        return data;
    }

    private JsonObject wxToken(Map<String, String> form) {
        JsonObject ids = catalog.getAsJsonObject("getWX_id_secret");
        if (!ids.get("appId").getAsString().equals(form.get("appid")) || !ids.get("appSecret").getAsString().equals(form.get("secret")) || form.get("code") == null) {
            return wxError(40013, "invalid appid, secret or code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // The open id is derived from the code's hash, and a code can be exchanged here any number
        // of times, unlike WeChat, where each code works only once and the open id belongs to the
        // user. So two sign-ins by one person with different codes give two open ids, and login
        // then creates two users.
        String openId = "wx" + Integer.toHexString(form.get("code").hashCode());
        wxTokens.put(token, openId);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        // The reply states the usual 7200 s lifetime, but this stub never removes a token from
        // wxTokens, so it stays valid until the server stops, unlike WeChat, where access tokens
        // expire.
        reply.addProperty("expires_in", 7200);
        reply.addProperty("openid", openId);
        reply.addProperty("scope", "snsapi_userinfo");
        return reply;
    }

    private JsonObject wxUserInfo(Map<String, String> form) {
        String openId = wxTokens.get(String.valueOf(form.get("access_token")));
        if (openId == null || !openId.equals(form.get("openid"))) {
            return wxError(40001, "invalid access_token");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("openid", openId);
        // Every valid token gets the same fixed profile here, unlike WeChat, which returns the
        // signed-in user's own nickname, region and avatar.
        reply.addProperty("nickname", "WeChat user");
        reply.addProperty("sex", 0);
        reply.addProperty("province", "");
        reply.addProperty("city", "");
        reply.addProperty("country", "");
        reply.addProperty("headimgurl", base + "files/blue.png");
        return reply;
    }

    private static JsonObject wxError(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        return reply;
    }

    private static JsonArray page(JsonArray items, JsonObject request) {
        int page = Math.max(1, request.has("page") ? request.get("page").getAsInt() : 1);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", message);
        return reply;
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A shipped file; font.ttf is a font of this machine, shutter.wav a 0.15 s tone. */
    private byte[] fileBytes(String name) throws IOException {
        if (name.equals("font.ttf")) {
            File[] fonts = new File("/usr/share/fonts/truetype/dejavu").listFiles((dir, n) -> n.endsWith(".ttf"));
            return fonts == null || fonts.length == 0 ? null : Files.readAllBytes(fonts[0].toPath());
        }
        if (name.equals("shutter.wav")) {
            return tone(8000, 1200);
        }
        File file = new File(new File(dataDir, "files"), name);
        return !name.contains("..") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private static byte[] tone(int rate, int samples) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate, 4);
        writeInt(out, 1, 2);
        writeInt(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 90 * Math.sin(2 * Math.PI * 880 * i / rate) * (samples - i) / samples));
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String hex(MessageDigest digest, byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : digest.digest(bytes)) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        send(exchange, status, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

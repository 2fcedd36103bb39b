/*
 * Stand-in for the warehouse server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the app's API calls by computing them from the request and stubs/server/data.json,
 * held in memory. Handlers live in one class per area and register by method name.
 */
package com.sylavik.k3.wms.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {

    /** Answers one server method. */
    public interface Handler {
        JsonElement handle(Call call) throws Refusal;
    }

    /** A refused call: answered as {"code": code, "message": message}. */
    public static class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A logged-in user and the house they currently work in. */
    public static class Session {
        public final JsonObject user;
        public JsonObject house;

        Session(JsonObject user, JsonObject house) {
            this.user = user;
            this.house = house;
        }
    }

    /** One received call: its data and the session of its token (header, else data.token). */
    public static class Call {
        private final JsonObject data;
        private final Session session;

        Call(JsonObject data, Session session) {
            this.data = data;
            this.session = session;
        }

        public JsonObject data() {
            return data;
        }

        /** The data's field as a string, "" when absent. */
        public String str(String key) {
            return StandInServer.str(data, key);
        }

        /** The live session of the token, else refused with 401. */
        public Session session() throws Refusal {
            if (session == null) {
                throw new Refusal(401, "登录已失效");
            }
            return session;
        }

        public JsonObject user() throws Refusal {
            return session().user;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject db;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, List<JsonObject>> requests = new HashMap<>();
    private HttpServer http;

    public StandInServer(String dataFile) {
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AccountHandlers.register(this);
        ReturnsHandlers.register(this);
        ShelvesHandlers.register(this);
        OutboundHandlers.register(this);
        InboundCountHandlers.register(this);
        ReviewHandlers.register(this);
        WarehousingHandlers.register(this);
        OrderReceiveHandlers.register(this);
        MaterialReceiveHandlers.register(this);
        InnerTransHandlers.register(this);
    }

    public void handle(String method, Handler handler) {
        handlers.put(method, handler);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The data objects received for a method, oldest first. */
    public synchronized List<JsonObject> requests(String method) {
        return new ArrayList<>(requests.getOrDefault(method, new ArrayList<>()));
    }

    /** The in-memory data. */
    public JsonObject db() {
        return db;
    }

    /** The record of table whose key equals value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The records of table whose key equals value. */
    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The records of table in the house of the call's session whose key equals value (any, with key null). */
    public List<JsonObject> inHouse(Call c, String table, String key, String value) throws Refusal {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : where(table, "houseId", houseId(c))) {
            if (key == null || str(o, key).equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

    /** The record of table whose key equals value in the house of the call's session, else refused with what. */
    public JsonObject inHouse(Call c, String table, String key, String value, String what) throws Refusal {
        List<JsonObject> found = inHouse(c, table, key, value);
        if (found.isEmpty()) {
            throw new Refusal(31, what + "不存在: " + value);
        }
        return found.get(0);
    }

    /** As inHouse, and not finished, else refused. */
    public JsonObject openInHouse(Call c, String table, String key, String value, String what) throws Refusal {
        JsonObject record = inHouse(c, table, key, value, what);
        if (record.get("finished").getAsBoolean()) {
            throw new Refusal(32, what + "已完成: " + value);
        }
        return record;
    }

    /** The stock lines on places of the session's house whose key equals value. */
    public List<JsonObject> stock(Call c, String key, String value) throws Refusal {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject s : where("stocks", key, value)) {
            if (str(find("places", "placeId", str(s, "placeId")), "houseId").equals(houseId(c))) {
                lines.add(s);
            }
        }
        return lines;
    }

    /** Refused when the container holds stock on a place other than placeId. */
    public void stockOnlyOn(String containerId, String placeId) throws Refusal {
        for (JsonObject s : where("stocks", "containerId", containerId)) {
            if (!str(s, "placeId").equals(placeId)) {
                throw new Refusal(37, containerId + "在储位" + str(s, "placeId") + "有库存");
            }
        }
    }

    /**
     * The customer's materials whose id (byId) or a PN of which (byPn) is code, each once, with
     * the PN row it was found by (null when by its id); any customer's where custId is empty.
     */
    public Map<JsonObject, JsonObject> materials(String custId, String code, boolean byId, boolean byPn) {
        Map<JsonObject, JsonObject> found = new LinkedHashMap<>();
        for (JsonElement e : db.getAsJsonArray("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (!custId.isEmpty() && !str(m, "custId").equals(custId)) {
                continue;
            }
            if (byId && str(m, "materialId").equals(code)) {
                found.put(m, null);
            } else if (byPn) {
                for (JsonObject pn : where("materialPns", "pn", code)) {
                    if (str(pn, "materialId").equals(str(m, "materialId"))) {
                        found.putIfAbsent(m, pn);
                    }
                }
            }
        }
        return found;
    }

    /** Keeps the call's data in table under a new key numbered from prefix; answers the key. */
    public JsonElement record(Call c, String table, String key, String prefix) {
        JsonArray records = db.getAsJsonArray(table);
        JsonObject record = c.data().deepCopy();
        record.addProperty(key, String.format("%s%04d", prefix, records.size() + 1));
        records.add(record);
        JsonObject out = new JsonObject();
        out.add(key, record.get(key));
        return out;
    }

    /** The house of the call's session. */
    public static String houseId(Call c) throws Refusal {
        return str(c.session().house, "houseId");
    }

    /** The call's houseId, a house the user may work in, else refused. */
    public static String permittedHouse(Call c) throws Refusal {
        if (!c.user().getAsJsonArray("houseIds").contains(c.data().get("houseId"))) {
            throw new Refusal(20, "无权操作仓库: " + c.str("houseId"));
        }
        return c.str("houseId");
    }

    /** A new object with the keys' values of from. */
    public static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    /** Starts a session for the user and answers its new token. */
    public synchronized String newSession(JsonObject user, JsonObject house) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user, house));
        return token;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out;
        try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = new JsonParser().parse(r).getAsJsonObject();
            JsonElement d = body.get("data");
            JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
            String token = ex.getRequestHeaders().getFirst("token");
            out = answer(str(body, "method"), data, token);
        } catch (RuntimeException e) {
            out = refusal(500, e.toString());
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized JsonObject answer(String method, JsonObject data, String token) {
        requests.computeIfAbsent(method, k -> new ArrayList<>()).add(data);
        Handler h = handlers.get(method);
        if (h == null) {
            return refusal(404, "unknown method " + method);
        }
        if (token == null || token.isEmpty()) {
            token = str(data, "token");
        }
        try {
            JsonElement result = h.handle(new Call(data, sessions.get(token)));
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("message", "ok");
            out.add("data", result == null ? JsonNull.INSTANCE : result);
            return out;
        } catch (Refusal e) {
            return refusal(e.code, e.getMessage());
        }
    }

    private static JsonObject refusal(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        return out;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer("stubs/server/data.json");
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at http://127.0.0.1:" + server.getPort() + "/");
    }
}

/*
 * Stands in for the Umeet REST server behind com.library.base.base.ApiManager (the product's
 * back end, which can't be had). Plain Java: the JDK's HTTP server and Gson, no Android classes.
 * It listens on the loopback address only, on the port it is given (0 = any free port; getPort()
 * tells which), and works over the data files in stubs/server-data/:
 *   users.json          accounts: id, username, password, name
 *   system-config.json  the system config, a JSON array of {key, value}
 *   versions.json       the newest app version per platformType and deviceType
 *   schedules.json      scheduled meetings: id, meetingNumber, host {id, name}, networkSettings, ...
 *   rsa-key.json        the private key matching the app's rsa_public_key string resource
 * "{base}" in a config or version value becomes this server's own address ("http://host:port/",
 * from the request's Host header). Changes (passwords, deleted schedules, posted content,
 * sessions) live in memory until the server stops; the files are never written.
 *
 * Every reply is {"code":200,"message":"...","data":...}; a failure carries its HTTP status as
 * the code (400, 401, 403, 404, 405). Signed-in calls send "Authorization: Bearer <token>".
 *
 * Start: java -cp target/classes:<gson jar> com.library.base.server.RestServer [port] [data dir]
 * (or -Dumeet.server.port / -Dumeet.server.data), then point the app's loginIp at the printed
 * address.
 */
package com.library.base.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class RestServer {
    public static final String DEFAULT_DATA_DIR = "stubs/server-data";
    private static final String PREFIX = "/api/v1/";
    private static final String BEARER = "Bearer ";
    private static final Pattern CHANGE_PASSWORD = Pattern.compile("system/user/([^/]+)/change/password");
    private static final Pattern MEETING_BY_NUMBER = Pattern.compile("umeet/schedules/meeting/by-number/([^/]+)");
    private static final Pattern MEETING = Pattern.compile("umeet/schedules/meeting/([^/]+)");
    private static final Pattern SCHEDULE = Pattern.compile("umeet/schedules/([^/]+)");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final PrivateKey privateKey;
    private final List<User> users;
    private final JsonArray config;
    private final List<Version> versions;
    private final List<JsonObject> schedules;
    /**
     * token -> user id of each signed-in session.
     */
    private final Map<String, String> sessions = new HashMap<>();
    private final List<JsonObject> contents = new ArrayList<>();

    public RestServer(int port, File dataDir) throws IOException {
        users = gson.fromJson(read(dataDir, "users.json"), new TypeToken<List<User>>() { }.getType());
        config = JsonParser.parseString(read(dataDir, "system-config.json")).getAsJsonArray();
        versions = gson.fromJson(read(dataDir, "versions.json"), new TypeToken<List<Version>>() { }.getType());
        schedules = gson.fromJson(read(dataDir, "schedules.json"), new TypeToken<List<JsonObject>>() { }.getType());
        String key = JsonParser.parseString(read(dataDir, "rsa-key.json")).getAsJsonObject().get("privateKey").getAsString();
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
        } catch (GeneralSecurityException e) {
            throw new IOException("Bad private key in rsa-key.json", e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor: requests are handled one at a time, so the data needs no locking.
        server.createContext(PREFIX, this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("umeet.server.port", 0);
        String dataDir = args.length > 1 ? args[1] : System.getProperty("umeet.server.data", DEFAULT_DATA_DIR);
        RestServer restServer = new RestServer(port, new File(dataDir));
        restServer.start();
        System.out.println("Umeet REST stand-in listening on " + restServer.getAddress() + " (data: " + dataDir + ")");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The address to store as the app's loginIp, e.g. "http://127.0.0.1:8080/".
     */
    public String getAddress() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            reply = Reply.error(400, "Malformed request");
        } catch (RuntimeException e) {
            reply = Reply.error(500, "Server error: " + e);
        }
        byte[] body = reply.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Matcher matcher;
        if (path.equals("login")) {
            return expect(method, "POST") ? login(readForm(exchange)) : Reply.methodNotAllowed();
        }
        if (path.equals("apphub/app/version/check")) {
            return expect(method, "GET") ? checkVersion(exchange) : Reply.methodNotAllowed();
        }
        if (path.equals("system/config")) {
            return expect(method, "GET") ? Reply.ok(withBase(config, exchange)) : Reply.methodNotAllowed();
        }
        String token = bearerToken(exchange);
        User user = token == null ? null : findUser("id", sessions.get(token));
        if (user == null) {
            return Reply.error(401, "Not signed in, or the session has expired");
        }
        if (path.equals("logout")) {
            if (!expect(method, "POST")) return Reply.methodNotAllowed();
            sessions.remove(token);
            return Reply.ok(null);
        }
        if (path.equals("users/user")) {
            return expect(method, "GET") ? Reply.ok(user.toPublic()) : Reply.methodNotAllowed();
        }
        if (path.equals("url")) {
            return expect(method, "POST") ? keepContent(user, readForm(exchange)) : Reply.methodNotAllowed();
        }
        if ((matcher = CHANGE_PASSWORD.matcher(path)).matches()) {
            if (!expect(method, "PUT")) return Reply.methodNotAllowed();
            return changePassword(user, matcher.group(1), JsonParser.parseString(readBody(exchange)).getAsJsonObject());
        }
        if ((matcher = MEETING_BY_NUMBER.matcher(path)).matches()) {
            return expect(method, "GET") ? findSchedule("meetingNumber", matcher.group(1)) : Reply.methodNotAllowed();
        }
        if ((matcher = MEETING.matcher(path)).matches()) {
            return expect(method, "GET") ? findSchedule("id", matcher.group(1)) : Reply.methodNotAllowed();
        }
        if ((matcher = SCHEDULE.matcher(path)).matches()) {
            return expect(method, "DELETE") ? deleteSchedule(user, matcher.group(1)) : Reply.methodNotAllowed();
        }
        return Reply.error(404, "No such endpoint");
    }

    /**
     * The password comes RSA-encrypted (Base64) when isEncrypt is "true", as the app sends it,
     * otherwise as plain text. A right one opens a session with a new random token.
     */
    private Reply login(Map<String, String> form) {
        String password = form.get("password");
        if ("true".equals(form.get("isEncrypt")) && password != null) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                password = new String(cipher.doFinal(Base64.getDecoder().decode(password)), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return Reply.error(400, "The password could not be decrypted");
            }
        }
        User user = findUser("username", form.get("username"));
        if (user == null || password == null || !user.password.equals(password)) {
            return Reply.error(401, "Wrong user name or password");
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(token, user.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user.toPublic());
        return Reply.ok(data);
    }

    /**
     * Answers the newest version for the platform and device type when it is newer than
     * currentVersion, and an empty object (no update) otherwise.
     */
    private Reply checkVersion(HttpExchange exchange) {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String current = query.get("currentVersion");
        if (current == null || query.get("platformType") == null || query.get("deviceType") == null) {
            return Reply.error(400, "currentVersion, platformType and deviceType are required");
        }
        for (Version version : versions) {
            if (version.platformType.equals(query.get("platformType")) && version.deviceType.equals(query.get("deviceType"))
                    && compareVersions(version.version, current) > 0) {
                JsonObject data = new JsonObject();
                data.addProperty("version", version.version);
                data.addProperty("url", version.url.replace("{base}", base(exchange)));
                return Reply.ok(data);
            }
        }
        return Reply.ok(new JsonObject());
    }

    /**
     * Only the user themself may change their password, and only with the right old one.
     */
    private Reply changePassword(User user, String userId, JsonObject body) {
        if (!user.id.equals(userId)) {
            return Reply.error(403, "Only your own password can be changed");
        }
        JsonElement oldPassword = body.get("oldPassword");
        JsonElement newPassword = body.get("newPassword");
        if (oldPassword == null || oldPassword.isJsonNull() || !user.password.equals(oldPassword.getAsString())) {
            return Reply.error(400, "The old password is incorrect");
        }
        if (newPassword == null || newPassword.isJsonNull() || newPassword.getAsString().isEmpty()) {
            return Reply.error(400, "The new password is empty");
        }
        user.password = newPassword.getAsString();
        return Reply.ok(null);
    }

    private Reply findSchedule(String field, String value) {
        for (JsonObject schedule : schedules) {
            if (schedule.has(field) && value.equals(schedule.get(field).getAsString())) {
                return Reply.ok(schedule);
            }
        }
        return Reply.error(404, "No such meeting");
    }

    /**
     * Only the meeting's host may cancel it; a cancelled schedule is gone.
     */
    private Reply deleteSchedule(User user, String scheduleId) {
        for (JsonObject schedule : schedules) {
            if (scheduleId.equals(schedule.get("id").getAsString())) {
                if (!user.id.equals(schedule.getAsJsonObject("host").get("id").getAsString())) {
                    return Reply.error(403, "Only the host can cancel this meeting");
                }
                schedules.remove(schedule);
                return Reply.ok(null);
            }
        }
        return Reply.error(404, "No such meeting");
    }

    /**
     * Keeps the posted content and answers its id.
     */
    private Reply keepContent(User user, Map<String, String> form) {
        String content = form.get("content");
        if (content == null) {
            return Reply.error(400, "content is required");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(contents.size() + 1));
        entry.addProperty("userId", user.id);
        entry.addProperty("content", content);
        contents.add(entry);
        return Reply.ok(entry.get("id"));
    }

    private static String bearerToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith(BEARER) ? header.substring(BEARER.length()) : null;
    }

    /**
     * The user whose id (field "id") or user name (field "username") is value, or null.
     */
    private User findUser(String field, String value) {
        for (User user : users) {
            if (value != null && value.equals(field.equals("id") ? user.id : user.username)) {
                return user;
            }
        }
        return null;
    }

    private static boolean expect(String method, String expected) {
        return expected.equals(method);
    }

    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    /**
     * The config with "{base}" in each value replaced by this server's address.
     */
    private static JsonArray withBase(JsonArray config, HttpExchange exchange) {
        JsonArray result = new JsonArray();
        for (JsonElement entry : config) {
            JsonObject copy = entry.getAsJsonObject().deepCopy();
            copy.addProperty("value", copy.get("value").getAsString().replace("{base}", base(exchange)));
            result.add(copy);
        }
        return result;
    }

    /**
     * "1.10.0" is newer than "1.9.2"; a suffix after "-" is ignored; missing parts count as 0.
     */
    static int compareVersions(String a, String b) {
        String[] left = a.split("-")[0].split("\\.");
        String[] right = b.split("-")[0].split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i]) : 0;
            int r = i < right.length ? Integer.parseInt(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        return parseForm(readBody(exchange));
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int split = pair.indexOf('=');
            String name = split < 0 ? pair : pair.substring(0, split);
            String value = split < 0 ? "" : pair.substring(split + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String read(File dataDir, String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * An account of users.json.
     */
    static class User {
        String id;
        String username;
        String password;
        String name;

        JsonObject toPublic() {
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("username", username);
            user.addProperty("name", name);
            return user;
        }
    }

    /**
     * An entry of versions.json.
     */
    static class Version {
        String platformType;
        String deviceType;
        String version;
        String url;
    }

    /**
     * One reply: its HTTP status, which is also the envelope's code.
     */
    static class Reply {
        final int status;
        final String message;
        final JsonElement data;

        Reply(int status, String message, JsonElement data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }

        static Reply ok(JsonElement data) {
            return new Reply(200, "success", data);
        }

        static Reply error(int status, String message) {
            return new Reply(status, message, null);
        }

        static Reply methodNotAllowed() {
            return error(405, "Method not allowed");
        }

        String toJson() {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", status);
            envelope.addProperty("message", message);
            envelope.add("data", data);
            // JsonElement.toString keeps "data":null.
            return envelope.toString();
        }
    }
}

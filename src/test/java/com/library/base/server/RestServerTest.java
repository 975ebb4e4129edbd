package com.library.base.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The server stand-in's rules, over plain HTTP (passwords sent unencrypted, isEncrypt=false).
 */
public class RestServerTest {
    private RestServer server;

    @Before
    public void setUp() throws IOException {
        server = new RestServer(0, new File(RestServer.DEFAULT_DATA_DIR));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wrongPasswordIsRefused() throws IOException {
        assertEquals(401, login("alice", "wrong").get("code").getAsInt());
        assertEquals(200, login("alice", "Alice@2024").get("code").getAsInt());
    }

    @Test
    public void changePasswordChecksTheOldOneAndReplacesIt() throws IOException {
        String token = token("bob", "Bob@2024");
        String path = "api/v1/system/user/1002/change/password";
        assertEquals(400, code("PUT", path, token, "{\"oldPassword\":\"bad\",\"newPassword\":\"New@1\"}"));
        assertEquals(403, code("PUT", "api/v1/system/user/1001/change/password", token,
                "{\"oldPassword\":\"Bob@2024\",\"newPassword\":\"New@1\"}"));
        assertEquals(200, code("PUT", path, token, "{\"oldPassword\":\"Bob@2024\",\"newPassword\":\"New@1\"}"));
        assertEquals(401, login("bob", "Bob@2024").get("code").getAsInt());
        assertEquals(200, login("bob", "New@1").get("code").getAsInt());
    }

    @Test
    public void onlyTheHostDeletesAScheduleAndThenItIsGone() throws IOException {
        String token = token("alice", "Alice@2024");
        assertEquals(401, code("DELETE", "api/v1/umeet/schedules/5001", null, null));
        assertEquals(403, code("DELETE", "api/v1/umeet/schedules/5002", token, null));
        assertEquals(200, code("GET", "api/v1/umeet/schedules/meeting/by-number/123456789", token, null));
        assertEquals(200, code("DELETE", "api/v1/umeet/schedules/5001", token, null));
        assertEquals(404, code("GET", "api/v1/umeet/schedules/meeting/5001", token, null));
        assertEquals(404, code("GET", "api/v1/umeet/schedules/meeting/by-number/123456789", token, null));
    }

    private JsonObject login(String username, String password) throws IOException {
        return call("POST", "api/v1/login", null, "username=" + username + "&password=" + password + "&isEncrypt=false");
    }

    private String token(String username, String password) throws IOException {
        return login(username, password).getAsJsonObject("data").get("token").getAsString();
    }

    private int code(String method, String path, String token, String body) throws IOException {
        return call(method, path, token, body).get("code").getAsInt();
    }

    private JsonObject call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getAddress() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(status, envelope.get("code").getAsInt());
            return envelope;
        }
    }
}

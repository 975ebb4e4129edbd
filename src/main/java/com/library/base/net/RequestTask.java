package com.library.base.net;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.library.base.utils.SecureSessionStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs one request on a JobExecutor thread, reads the envelope and posts the outcome to the
 * handler. Every failure ends in onError with an ApiErrorCode name and a non-null message.
 */
class RequestTask<T> implements Runnable {
    private static final int CODE_SUCCESS = 200;
    private static final int TIMEOUT_MILLIS = 15000;

    final ApiClient client;
    final ApiRequest request;
    final Class<T> clazz;
    final Callback<T> callback;
    final Handler handler;

    RequestTask(ApiClient client, ApiRequest request, Class<T> clazz, Callback<T> callback, Handler handler) {
        this.client = client;
        this.request = request;
        this.clazz = clazz;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        CallbackTask<T> result;
        try {
            result = send();
        } catch (SocketTimeoutException e) {
            result = failure(ApiErrorCode.ERROR_TIMEOUT, null);
        } catch (IOException e) {
            // Also an empty or malformed server address, which makes no valid URL.
            result = failure(ApiErrorCode.ERROR_NETWORK, null);
        } catch (JsonParseException | NumberFormatException | UnsupportedOperationException e) {
            result = failure(ApiErrorCode.ERROR_PARSE, null);
        } catch (RuntimeException e) {
            result = failure(ApiErrorCode.ERROR_UNKNOWN, null);
        }
        handler.post(result);
    }

    private CallbackTask<T> send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            // Read for each request, so a login made after this client was built is used.
            String token = SecureSessionStore.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty(ApiClient.HEADER_AUTHORIZATION, ApiClient.TOKEN_PREFIX + token);
            }
            if (request.getBody() != null) {
                byte[] body = request.getBody().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return parse(status, in == null ? "" : read(in));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A reply without the envelope is an HTTP error (ERROR_HTTP) or, with a 2xx status, an
     * unreadable one (ERROR_PARSE). With the envelope, its code decides, whatever the status.
     */
    private CallbackTask<T> parse(int status, String body) {
        JsonObject envelope = toEnvelope(body);
        if (envelope == null) {
            return failure(status / 100 == 2 ? ApiErrorCode.ERROR_PARSE : ApiErrorCode.ERROR_HTTP, null);
        }
        if (envelope.get("code").getAsInt() != CODE_SUCCESS) {
            JsonElement message = envelope.get("message");
            return failure(ApiErrorCode.ERROR_SERVICE_RESULT,
                    message == null || message.isJsonNull() ? null : message.getAsString());
        }
        JsonElement data = envelope.get("data");
        if (clazz == String.class) {
            // String callers get the data as JSON text (a string as its value), "" when null.
            String text;
            if (data == null || data.isJsonNull()) {
                text = "";
            } else if (data.isJsonPrimitive()) {
                text = data.getAsString();
            } else {
                text = data.toString();
            }
            return new CallbackTask<>(callback, clazz.cast(text), null, null);
        }
        if (data == null || data.isJsonNull()) {
            return failure(ApiErrorCode.ERROR_PARSE, null);
        }
        return new CallbackTask<>(callback, client.gson.fromJson(data, clazz), null, null);
    }

    private static JsonObject toEnvelope(String body) {
        try {
            JsonElement root = JsonParser.parseString(body);
            if (root.isJsonObject() && root.getAsJsonObject().has("code")) {
                return root.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // Not JSON: no envelope.
        }
        return null;
    }

    /**
     * An empty message is replaced by the code's own localized text.
     */
    private CallbackTask<T> failure(ApiErrorCode code, String message) {
        if (TextUtils.isEmpty(message)) {
            message = code.getMessage(client.mContext);
        }
        return new CallbackTask<>(callback, null, code.getErrorCode(), message);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

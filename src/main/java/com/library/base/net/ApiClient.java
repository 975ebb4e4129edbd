package com.library.base.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.library.base.executor.JobExecutor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP client behind ApiManager. Each request runs on JobExecutor and its result is posted to
 * the handler set last (the main looper when none). The server answers with the envelope
 * {"code":200,"message":"...","data":...}; any other code is an ERROR_SERVICE_RESULT carrying the
 * server's message.
 */
public class ApiClient {
    /**
     * The stored login token is sent in this header as "Bearer " + token.
     */
    public static final String HEADER_AUTHORIZATION = "Authorization";
    static final String TOKEN_PREFIX = "Bearer ";
    static final String CONTENT_FORM = "application/x-www-form-urlencoded; charset=utf-8";
    static final String CONTENT_JSON = "application/json; charset=utf-8";

    private static ApiClient instance;

    final Context mContext;
    final Gson gson = new Gson();
    private volatile Handler mHandler;

    private ApiClient(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Drops the shared client so the next getInstance builds a new one. Requests already running
     * still finish and deliver to the handler they started with.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * GET; params, when not null, are sent as the query.
     */
    public <T> void get(String url, Map<String, String> params, Class<T> clazz, Callback<T> callback) {
        execute(new ApiRequest("GET", appendQuery(url, params), null, null), clazz, callback);
    }

    public <T> void getWithQuery(String url, Map<String, String> query, Class<T> clazz, Callback<T> callback) {
        get(url, query, clazz, callback);
    }

    /**
     * POST with params form-encoded as the body (an empty body when params is null).
     */
    public <T> void post(String url, Map<String, String> params, Class<T> clazz, Callback<T> callback) {
        execute(createRequest(url, params, null), clazz, callback);
    }

    /**
     * PUT with json as the body: it updates what the URL names, such as a user's password.
     */
    public <T> void sendJson(String url, String json, Class<T> clazz, Callback<T> callback) {
        execute(new ApiRequest("PUT", url, json, CONTENT_JSON), clazz, callback);
    }

    /**
     * DELETE of what the URL names; params, when not null, are sent as the query.
     */
    public <T> void delete(String url, Map<String, String> params, Class<T> clazz, Callback<T> callback) {
        execute(new ApiRequest("DELETE", appendQuery(url, params), null, null), clazz, callback);
    }

    /**
     * Builds a POST without sending it: json as the body when given, otherwise the form-encoded
     * params.
     */
    public ApiRequest createRequest(String url, Map<String, String> params, String json) {
        if (json != null) {
            return new ApiRequest("POST", url, json, CONTENT_JSON);
        }
        return new ApiRequest("POST", url, encode(params), CONTENT_FORM);
    }

    private <T> void execute(ApiRequest request, Class<T> clazz, Callback<T> callback) {
        // The handler is taken now, so a later setHandler or reset does not move this result.
        Handler handler = mHandler != null ? mHandler : new Handler(Looper.getMainLooper());
        JobExecutor.INSTANCE.execute(new RequestTask<>(this, request, clazz, callback, handler));
    }

    private static String appendQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + encode(params);
    }

    /**
     * For example {a=1, b=x y} gives "a=1&b=x+y"; a null map or value gives "".
     */
    private static String encode(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}

package com.library.base.net;

/**
 * One HTTP request as ApiClient sends it: verb, full URL, and an optional body with its
 * content type. A null body sends none.
 */
public class ApiRequest {
    private final String method;
    private final String url;
    private final String body;
    private final String contentType;

    public ApiRequest(String method, String url, String body, String contentType) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.contentType = contentType;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }
}

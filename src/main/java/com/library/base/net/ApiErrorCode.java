package com.library.base.net;

import android.content.Context;

import com.library.base.R;

/**
 * Error codes ApiClient passes to Callback.onError. The code sent is the constant's name, so
 * ApiErrorCode.valueOf(code) finds the constant again.
 */
public enum ApiErrorCode {
    /**
     * The server answered with a failure code; the message is the server's own text.
     */
    ERROR_SERVICE_RESULT(R.string.api_error_service_result),
    ERROR_NETWORK(R.string.api_error_network),
    ERROR_TIMEOUT(R.string.api_error_timeout),
    ERROR_HTTP(R.string.api_error_http),
    ERROR_PARSE(R.string.api_error_parse),
    ERROR_UNKNOWN(R.string.api_error_unknown);

    private final int messageId;

    ApiErrorCode(int messageId) {
        this.messageId = messageId;
    }

    public String getErrorCode() {
        return name();
    }

    public String getMessage(Context context) {
        return context.getString(messageId);
    }
}

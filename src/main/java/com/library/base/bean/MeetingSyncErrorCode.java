/*
 * Maps the integer codes of synchronous calls to enum constants and localized messages, using the
 * same lookup-by-code scheme as MeetingAsyncErrorCode over six codes: 0 to 3, 99 and 100.
 */
package com.library.base.bean;

import android.content.Context;

import com.library.base.R;

/**
 * meeting Sync 同步 错误码
 */
public enum MeetingSyncErrorCode {
    ZOOM_ERROR_SUCCESS(0),
    ZOOM_ERROR_INVALID_ARGUMENTS(1),
    ZOOM_ERROR_ILLEGAL_APP_KEY_OR_SECRET(2),
    ZOOM_ERROR_NETWORK_UNAVAILABLE(3),
    ZOOM_ERROR_DEVICE_NOT_SUPPORTED(99),

    ZOOM_ERROR_UNKNOWN(100);

    private int errorCode;

    MeetingSyncErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Scans for a matching code: getValue(99) gives ZOOM_ERROR_DEVICE_NOT_SUPPORTED, while
     * getValue(50) has no match and falls back to ZOOM_ERROR_UNKNOWN.
     */
    public static MeetingSyncErrorCode getValue(int code) {
        MeetingSyncErrorCode[] objs = MeetingSyncErrorCode.values();
        for (MeetingSyncErrorCode o : objs) {
            if (o.errorCode == code) {
                return o;
            }
        }
        return ZOOM_ERROR_UNKNOWN;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Switches on the numeric code, and context must not be null; a code without a case gets the
     * same string as code 100.
     */
    public String getMessage(Context context) {
        String errorMgs;
        switch (errorCode) {
            case 0:
                errorMgs = context.getString(R.string.zoom_error_success);
                break;
            case 1:
                errorMgs = context.getString(R.string.zoom_error_invalid_arguments);
                break;
            case 2:
                errorMgs = context.getString(R.string.zoom_error_illegal_app_key_or_secret);
                break;
            case 3:
                errorMgs = context.getString(R.string.zoom_error_network_unavailable);
                break;
            case 99:
                errorMgs = context.getString(R.string.zoom_error_device_not_supported);
                break;
            case 100:
                errorMgs = context.getString(R.string.zoom_error_unknown);
                break;
            default:
                errorMgs = context.getString(R.string.zoom_error_unknown);
        }
        return errorMgs;
    }
}

/*
 * Maps the integer result codes of asynchronous meeting calls to enum constants and to localized
 * messages. Each constant stores its code. getValue finds a constant by that code, and getMessage
 * picks a string resource by switching on the same code. The codes run from 0 to 21, then 99 to
 * 101, plus two negative codes.
 */
package com.library.base.bean;

import android.content.Context;

import com.library.base.R;

/**
 * Meeting async 异步错误码
 */

public enum MeetingAsyncErrorCode {
    /**
     * Constant order does not affect lookup, because getValue and getMessage both match on
     * errorCode, not on position.
     */
    MEETING_ERROR_INIT(-1000008),
    MEETING_ERROR_HAS_MEETING(-1000007),

    MEETING_ERROR_SUCCESS(0),
    MEETING_ERROR_INCORRECT_MEETING_NUMBER(1),
    MEETING_ERROR_TIMEOUT(2),
    MEETING_ERROR_NETWORK_UNAVAILABLE(3),
    MEETING_ERROR_CLIENT_INCOMPATIBLE(4),
    MEETING_ERROR_NETWORK_ERROR(5),
    MEETING_ERROR_MMR_ERROR(6),
    MEETING_ERROR_SESSION_ERROR(7),
    MEETING_ERROR_MEETING_OVER(8),
    MEETING_ERROR_MEETING_NOT_EXIST(9),
    MEETING_ERROR_USER_FULL(10),
    MEETING_ERROR_NO_MMR(11),
    MEETING_ERROR_LOCKED(12),
    MEETING_ERROR_RESTRICTED(13),
    MEETING_ERROR_RESTRICTED_JBH(14),
    MEETING_ERROR_WEB_SERVICE_FAILED(15),
    MEETING_ERROR_REGISTER_WEBINAR_FULL(16),
    MEETING_ERROR_DISALLOW_HOST_RESGISTER_WEBINAR(17),
    MEETING_ERROR_DISALLOW_PANELIST_REGISTER_WEBINAR(18),
    MEETING_ERROR_HOST_DENY_EMAIL_REGISTER_WEBINAR(19),
    MEETING_ERROR_WEBINAR_ENFORCE_LOGIN(20),
    MEETING_ERROR_EXIT_WHEN_WAITING_HOST_START(21),

    MEETING_ERROR_INVALID_ARGUMENTS(99),
    MEETING_ERROR_UNKNOWN(100),
    MEETING_ERROR_INVALID_STATUS(101);

    /**
     * Codes are unique across all 27 constants, so the first match in getValue is the only one.
     */
    private int errorCode;


    MeetingAsyncErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Matches on the stored code, not the ordinal. For example,
     * getValue(9) gives MEETING_ERROR_MEETING_NOT_EXIST. Any code without a constant, such as 50,
     * falls back to MEETING_ERROR_UNKNOWN.
     */
    public static MeetingAsyncErrorCode getValue(int code) {
        MeetingAsyncErrorCode[] arr = values();
        for (MeetingAsyncErrorCode aArr : arr) {
            if (aArr.errorCode == code) {
                return aArr;
            }
        }

        return MEETING_ERROR_UNKNOWN;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Every branch calls context.getString, so context must not be null. For example,
     * getValue(-1000007).getMessage(context) yields MEETING_ERROR_HAS_MEETING, whose case -1000007
     * returns R.string.meeting_error_has_meeting.
     */
    public String getMessage(Context context) {
        String mErrorMessage;
        // The switch is on the numeric code, not the constant, so a new constant needs its own
        // case here too; without one it falls to default and gets the unknown message.
        switch (errorCode) {
            case 0:
                mErrorMessage = context.getString(R.string.meeting_error_success);
                break;
            case 1:
                mErrorMessage = context.getString(R.string.meeting_error_incorrect_meeting_number);
                break;
            case 2:
                mErrorMessage = context.getString(R.string.meeting_error_timeout);
                break;
            case 3:
                mErrorMessage = context.getString(R.string.meeting_error_network_unavailable);
                break;
            case 4:
                mErrorMessage = context.getString(R.string.meeting_error_client_incompatible);
                break;
            case 5:
                mErrorMessage = context.getString(R.string.meeting_error_network_error);
                break;
            case 6:
                mErrorMessage = context.getString(R.string.meeting_error_mmr_error);
                break;
            case 7:
                mErrorMessage = context.getString(R.string.meeting_error_session_error);
                break;
            case 8:
                mErrorMessage = context.getString(R.string.meeting_error_meeting_over);
                break;
            case 9:
                mErrorMessage = context.getString(R.string.meeting_error_meeting_not_exist);
                break;
            case 10:
                mErrorMessage = context.getString(R.string.meeting_error_user_full);
                break;
            case 11:
                mErrorMessage = context.getString(R.string.meeting_error_no_mmr);
                break;
            case 12:
                mErrorMessage = context.getString(R.string.meeting_error_locked);
                break;
            case 13:
                mErrorMessage = context.getString(R.string.meeting_error_restricted);
                break;
            case 14:
                mErrorMessage = context.getString(R.string.meeting_error_restricted_jbh);
                break;
            case 15:
                mErrorMessage = context.getString(R.string.meeting_error_web_service_failed);
                break;
            case 16:
                mErrorMessage = context.getString(R.string.meeting_error_register_webinar_full);
                break;
            case 17:
                mErrorMessage = context.getString(R.string.meeting_error_disallow_host_resgister_webinar);
                break;
            case 18:
                mErrorMessage = context.getString(R.string.meeting_error_disallow_panelist_register_webinar);
                break;
            case 19:
                mErrorMessage = context.getString(R.string.meeting_error_host_deny_email_register_webinar);
                break;
            case 20:
                mErrorMessage = context.getString(R.string.meeting_error_webinar_enforce_login);
                break;
            case 21:
                mErrorMessage = context.getString(R.string.meeting_error_exit_when_waiting_host_start);
                break;
            case 99:
                mErrorMessage = context.getString(R.string.meeting_error_invalid_arguments);
                break;
            case 100:
                mErrorMessage = context.getString(R.string.meeting_error_unknown);
                break;
            case 101:
                mErrorMessage = context.getString(R.string.meeting_error_invalid_status);
                break;
            // Case order has no effect, so the negative codes can sit at the end even though their
            // constants come first.
            case -1000007:
                mErrorMessage = context.getString(R.string.meeting_error_has_meeting);
                break;
            case -1000008:
                mErrorMessage = context.getString(R.string.meeting_error_init);
                break;
            default:
                // Uses the same string as case 100, MEETING_ERROR_UNKNOWN.
                mErrorMessage = context.getString(R.string.meeting_error_unknown);

        }
        return mErrorMessage;
    }

}

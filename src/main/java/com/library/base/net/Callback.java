package com.library.base.net;

/**
 * Result of one ApiClient request, delivered on the handler given to ApiClient.
 *
 * Java on purpose: Kotlin implementers declare the data and the message both nullable and
 * non-null, which only platform types allow. errorCode is always an ApiErrorCode name and
 * message is never null.
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onError(String errorCode, String message);
}

package com.library.base.mvpDemo.model;

/**
 * Result of a model call. The net callbacks report failures through onError, which reaches the
 * onFailure that listeners implement. Java on purpose: implementers declare the parameters both
 * nullable and non-null.
 */
public interface ResultListener<T> {
    void onSuccess(T data);

    default void onFailure(String errorCode, String message) {
    }

    default void onError(String errorCode, String message) {
        onFailure(errorCode, message);
    }
}

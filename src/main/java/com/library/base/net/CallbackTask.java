package com.library.base.net;

/**
 * Hands one request's outcome to its callback, on the handler's thread: onError when errorCode
 * is set, otherwise onSuccess with data.
 */
class CallbackTask<T> implements Runnable {
    final Callback<T> callback;
    final T data;
    final String errorCode;
    final String message;

    CallbackTask(Callback<T> callback, T data, String errorCode, String message) {
        this.callback = callback;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (errorCode != null) {
            callback.onError(errorCode, message);
        } else {
            callback.onSuccess(data);
        }
    }
}

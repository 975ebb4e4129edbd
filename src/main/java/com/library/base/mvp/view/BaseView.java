package com.library.base.mvp.view;

/**
 * What the base activities offer their presenters. requestError is left to each screen: code is
 * an ApiErrorCode name, msg the text that goes with it (may be null).
 */
public interface BaseView {
    void showLoading();

    void dismissLoading();

    void showToast(String message);

    void requestError(String code, String msg);
}

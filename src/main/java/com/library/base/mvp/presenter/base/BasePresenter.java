package com.library.base.mvp.presenter.base;

import android.content.Context;

import com.library.base.utils.SecureSessionStore;

/**
 * Base of every presenter. It holds the context it was made with (the screen), the session store,
 * and the view between attach and detach; after detach getView() returns null.
 */
public class BasePresenter<V> {
    protected Context mContext;
    protected SecureSessionStore mPreferenceUtils;
    private V mView;

    public BasePresenter(Context context) {
        mContext = context;
        mPreferenceUtils = SecureSessionStore.getInstance();
    }

    public void attach(V view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}

package com.library.base.mvpDemo.model;

import android.content.Context;

import com.library.base.utils.SecureSessionStore;

/**
 * Base of the models. sdkManager is the session store the model writes the login data to.
 */
public class BaseModel {
    protected final Context mContext;
    private final SecureSessionStore sdkManager;

    public BaseModel(Context context) {
        mContext = context;
        sdkManager = SecureSessionStore.getInstance();
    }

    public SecureSessionStore getSdkManager() {
        return sdkManager;
    }
}

/*
 * Its implicit super() binds it to the Looper of the thread that constructs it, which must have
 * one.
 */
package com.library.base.viewPageCycle;

import android.content.Context;
import android.os.Handler;

/**
 * 持有context的Handler；
 */
public class ContextHandler extends Handler {
    Context context;
    public ContextHandler(Context context){
        this.context = context;
    }
}

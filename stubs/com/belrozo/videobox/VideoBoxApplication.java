// Stand-in for the meeting SDK's application class (com.belrozo.videobox.VideoBoxApplication).
// The app's com.library.base.base.BaseApplication extends it, so both are the one process Application.
package com.belrozo.videobox;

import android.app.Application;
import android.content.Context;

public class VideoBoxApplication extends Application {
    private static VideoBoxApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static VideoBoxApplication getInstance() {
        return instance;
    }

    public static Context getGlobalContext() {
        return instance;
    }

    /** The stand-in engine keeps no idle work. */
    public void handleIdle() {
    }

    public void handleIdleRefresh() {
    }
}

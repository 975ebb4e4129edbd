/*
 * Runs one idle pass in a fixed order: the application instance handles idle work, plus an idle
 * refresh when the flag from setCallback is set, then PTApp dispatches its idle message, then the
 * optional listener is told the pass finished. Without an application instance only the first step
 * is skipped.
 */
package com.belrozo.videobox.common.callback;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;

public class IdleRunnable implements Runnable {
    private static final String TAG = "IdleRunnable";
    @Nullable
    private OnFinishedListener callback;
    private boolean refreshAfterIdle = false;

    public void setCallback(@Nullable OnFinishedListener onFinishedListener, boolean refreshAfterIdle) {
        this.callback = onFinishedListener;
        this.refreshAfterIdle = refreshAfterIdle;
    }

    @Override
    public void run() {
        VideoBoxApplication instance = VideoBoxApplication.getInstance();
        if (instance != null) {
            instance.handleIdle();
            if (this.refreshAfterIdle) {
                instance.handleIdleRefresh();
            }
        }
        PTApp.getInstance().dispatchIdleMessage();
        // Copied to a local so the null check and the call use the same listener even if
        // setCallback replaces the field in between.
        OnFinishedListener onFinishedListener = this.callback;
        if (onFinishedListener != null) {
            onFinishedListener.onFinished();
        }
    }
}

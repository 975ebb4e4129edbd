/*
 * Argument-less callback; IdleRunnable invokes it as the last step of each idle pass.
 */
package com.belrozo.videobox.common.callback;

public interface OnFinishedListener {
    void onFinished();
}

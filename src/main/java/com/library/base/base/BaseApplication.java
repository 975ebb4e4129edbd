/*
 * Application subclass that registers one lifecycle tracker at startup and exposes whether an
 * activity is currently in front. The tracker pushes each created activity onto AppManager and
 * removes it when it is destroyed. It also applies the saved language to every activity as it is
 * created.
 */
package com.library.base.base;

import android.app.Activity;
import com.belrozo.videobox.VideoBoxApplication;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.base.AppManager;
import com.library.base.utils.AppUtils;
import com.library.base.utils.LocaleUtils;
import com.library.base.utils.Logger;
import com.library.base.utils.PrefsManager;

public class BaseApplication extends VideoBoxApplication {
    private Context context;
    private ActivityLifecycleTracker lifecycleTracker;

    /**
     * Valid only after onCreate, since the tracker is null until then.
     */
    public boolean isActive() {
        return lifecycleTracker.isActive();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Registered before AppUtils.initComponents runs.
        lifecycleTracker = new ActivityLifecycleTracker();
        registerActivityLifecycleCallbacks(lifecycleTracker);
        AppUtils.initComponents(context);
    }

    /**
     * foreground turns true on any resume and false on any pause, so it stays true while one
     * activity opens another (the old one stops after the new one resumes).
     */
    class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {
        private boolean foreground;

        public boolean isActive() {
            return foreground;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Logger.INSTANCE.debug("onActivityCreated=====================");
            // Each created activity is pushed here and removed again in onActivityDestroyed, so
            // AppManager holds only activities not yet destroyed.
            AppManager.pushActivity(activity);
            String language = PrefsManager.getInstance(activity).getLanguage(activity);
            // Applied per activity at creation, on top of the locale set in attachBaseContext by
            // the base activities.
            LocaleUtils.updateLocale(activity, LocaleUtils.getLocale(language));
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }


        @Override
        public void onActivityResumed(Activity activity) {
            foreground = true;
            Logger.INSTANCE.debug("onActivityResumed=====================");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Any pause clears the flag, even when another activity of this app is about to
            // resume.
            foreground = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logger.INSTANCE.debug("onActivitySaveInstanceState=====================");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Pairs with the push in onActivityCreated.
            AppManager.removeActivity(activity);
            Logger.INSTANCE.debug("onActivitySaveInstanceState=====================");
        }

        @Override
        public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            Logger.INSTANCE.debug("onActivityPreCreated=====================");
        }
    }
}

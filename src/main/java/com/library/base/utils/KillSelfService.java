package com.library.base.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Restarts an app: started with the extra "packageName", it runs RestartAppTask after "delay" ms
 * (2000 by default), which opens that package's launcher activity and stops this service. It runs
 * in its own process, so it outlives the app process that started it.
 */
public class KillSelfService extends Service {
    String packageName;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        packageName = intent.getStringExtra("packageName");
        new Handler(Looper.getMainLooper()).postDelayed(new RestartAppTask(this), intent.getLongExtra("delay", 2000));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

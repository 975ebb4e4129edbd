/*
 * Relaunches the app through its package's launch intent on the given service, then stops that
 * service.
 */
package com.library.base.utils;

import android.content.Intent;

class RestartAppTask implements Runnable {
    final KillSelfService service;

    RestartAppTask(KillSelfService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = service.getPackageManager().getLaunchIntentForPackage(service.packageName);
        service.startActivity(intent);
        service.stopSelf();
    }
}

/*
 * Runnable whose only action is to call the manager's discoverDevices when it is run.
 */
package app.bluetooth;

/**
 * 搜索BLE设备任务
 */
class DiscoveryTask implements Runnable {

    final BleManager manager;

    DiscoveryTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.discoverDevices();
    }
}

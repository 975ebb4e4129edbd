/*
 * Runnable whose only action is to call the manager's refreshDeviceList when it is run.
 */
package app.bluetooth;

/**
 * 刷新BLE列表任务
 */
class RefreshTask implements Runnable {

    final BleManager manager;

    RefreshTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.refreshDeviceList();
    }
}

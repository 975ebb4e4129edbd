/*
 * Runnable that delivers one found BleDevice to the manager's handleDeviceFound when it is run.
 */
package app.bluetooth;

/**
 * 发现BLE设备任务
 */
class DeviceTask implements Runnable {

    final BleManager manager;
    final BleDevice device;

    DeviceTask(BleManager manager, BleDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {
        manager.handleDeviceFound(device);
    }
}

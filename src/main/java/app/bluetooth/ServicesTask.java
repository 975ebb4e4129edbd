/*
 * Runnable whose only action is to call the gatt's discoverServices when it is run.
 */
package app.bluetooth;

/**
 * 服务发现任务
 */
class ServicesTask implements Runnable {

    final BleGatt gatt;

    ServicesTask(BleGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        gatt.discoverServices();
    }
}

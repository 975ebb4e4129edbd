package app.bluetooth;

/**
 * Gatt超时任务
 */
class TimeoutTask implements Runnable {

    final BleGatt gatt;

    TimeoutTask(BleGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        // No services in time: drops the connection, so the manager closes it and reconnects.
        gatt.disconnect();
    }
}

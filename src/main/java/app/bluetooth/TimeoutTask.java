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
        // When run, this starts service discovery on the same gatt.
        gatt.discoverServices();
    }
}

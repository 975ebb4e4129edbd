/*
 * Runnable that takes the next entry from the gatt's writeQueue with poll() and hands it to
 * writeCharacteristic, one entry per run.
 */
package app.bluetooth;

/**
 * 特征值写数据
 */
class CharacteristicWriteTask implements Runnable {

    final BleGatt gatt;

    CharacteristicWriteTask(BleGatt gatt) {
        this.gatt = gatt;
    }

    @Override
    public void run() {
        gatt.writeCharacteristic(gatt.writeQueue.poll());
    }
}

/*
 * Holds one GATT connection and sends data to a single characteristic in MTU-sized packets, with
 * one write in flight at a time. Every connection callback is reposted to the manager's
 * main-looper handler, so the fields below change on that one thread. After the link comes up,
 * onConnected schedules service discovery and a timeout. Discovery then resolves the
 * characteristic and asks for a larger MTU. The MTU answer, or a refused request, starts
 * writeNext. write splits data into writeQueue. Each write completion posts another
 * CharacteristicWriteTask, and writeCharacteristic clears writing when it is handed null.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import java.util.Arrays;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 一个BLE设备的连接和任务队列: 服务发现, 特征值依次写入(同时只有一个写操作)
 */
public class BleGatt {

    /**
     * Requested once services are found; the stack may grant less, and onMtuChanged reports the
     * value in use.
     */
    static final int MAX_MTU = 512;
    /**
     * Milliseconds onConnected waits before timeoutTask runs; onServicesDiscovered and close both
     * cancel it.
     */
    static final long SERVICES_TIMEOUT = 5000;

    /**
     * Packets of at most mtu - 3 bytes each, kept in the order write split them.
     */
    final Queue<byte[]> writeQueue = new ConcurrentLinkedQueue<>();
    private final BleManager manager;
    private final Handler handler;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    /**
     * A single instance, so removeCallbacks cancels exactly the timeout that was posted.
     */
    private final TimeoutTask timeoutTask = new TimeoutTask(this);
    private final BluetoothGatt gatt;
    /**
     * Null until services are discovered, and it stays null if the service or characteristic is
     * missing, which keeps writeNext from starting any write.
     */
    private BluetoothGattCharacteristic characteristic;
    /**
     * Guards against a second write in flight; set in writeNext, and cleared when a write is
     * refused or writeCharacteristic gets null.
     */
    private boolean writing;
    /**
     * 23 is the default ATT MTU, and 3 bytes of it are the write header, so packets hold 20 bytes
     * until a larger MTU is reported.
     */
    private int mtu = 23;

    /**
     * Each callback only posts a task, so all state changes happen on the handler's thread and not
     * on the callback thread.
     */
    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(new ConnectionStateTask(manager, newState, status));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(BleGatt.this::onServicesDiscovered);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(new MtuChangeTask(manager, mtu));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            handler.post(new CharacteristicWriteTask(BleGatt.this));
        }
    };

    BleGatt(BleManager manager, Context context, BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid) {
        this.manager = manager;
        this.handler = manager.handler;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        // autoConnect false makes a direct connection attempt; results arrive through callback.
        gatt = device.connectGatt(context, false, callback);
    }

    /** 已连接: 发现服务, 超时未发现则断开 */
    void onConnected() {
        handler.post(new ServicesTask(this));
        // If discovery has not answered within SERVICES_TIMEOUT, timeoutTask runs;
        // onServicesDiscovered removes it first.
        handler.postDelayed(timeoutTask, SERVICES_TIMEOUT);
    }

    void discoverServices() {
        gatt.discoverServices();
    }

    void disconnect() {
        gatt.disconnect();
    }

    private void onServicesDiscovered() {
        handler.removeCallbacks(timeoutTask);
        BluetoothGattService service = gatt.getService(serviceUuid);
        characteristic = service == null ? null : service.getCharacteristic(characteristicUuid);
        // A false return means no onMtuChanged will follow, so queued packets start here.
        // Otherwise setMtu starts them once the new MTU arrives.
        if (!gatt.requestMtu(MAX_MTU)) {
            writeNext();
        }
    }

    void setMtu(int mtu) {
        this.mtu = mtu;
        writeNext();
    }

    /** 按MTU分包入队 */
    void write(byte[] data) {
        // Example: with mtu 23 the size is 20, so 45 bytes become packets of 20, 20 and 5, and an
        // empty array adds nothing. Packets queued before an MTU change keep the old size.
        int size = mtu - 3;
        for (int i = 0; i < data.length; i += size) {
            writeQueue.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        writeNext();
    }

    private void writeNext() {
        if (!writing && characteristic != null && !writeQueue.isEmpty()) {
            writing = true;
            handler.post(new CharacteristicWriteTask(this));
        }
    }

    /** 写一包; 队列已空(null)时结束 */
    void writeCharacteristic(byte[] value) {
        if (value == null) {
            writing = false;
            return;
        }
        characteristic.setValue(value);
        // A refused write leaves writing false, so the next writeNext can start again.
        writing = gatt.writeCharacteristic(characteristic);
    }

    void close() {
        // Cancels a pending discovery timeout so it cannot run against the closed connection.
        handler.removeCallbacks(timeoutTask);
        gatt.close();
    }
}

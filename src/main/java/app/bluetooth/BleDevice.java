/*
 * Holds one scanned Bluetooth device together with its signal strength (RSSI), and passes MAC
 * address and name lookups straight through to the wrapped BluetoothDevice.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备
 */
public class BleDevice {

    int rssi;
    BluetoothDevice device;

    public BleDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public int getRssi() {
        return rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMac() {
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }
}

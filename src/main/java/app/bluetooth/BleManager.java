/*
 * Scans for BLE devices for a fixed period, keeps them in a list sorted by RSSI, and holds one
 * BleGatt at a time for the chosen device. Scan results and GATT events are reposted as tasks to a
 * main-looper handler, so the device list and connection fields change on the main thread. connect
 * stops scanning and replaces any old connection. A connection-state event either starts discovery
 * or closes the connection and schedules reconnectTask, which connects lastDevice again unless
 * disconnect has cleared it.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * BLE管理: 搜索设备, 按信号强度排列, 连接, 断线重连
 */
public class BleManager {

    public interface Listener {
        /** 设备列表, 信号最强的在前 */
        void onDeviceListChanged(List<BleDevice> devices);

        void onConnectionStateChanged(int state, int status);
    }

    /**
     * Scan length in milliseconds; scanStopTask is posted with this delay.
     */
    static final long SCAN_PERIOD = 10000;
    /**
     * Milliseconds to wait after a disconnect before reconnectTask tries lastDevice again.
     */
    static final long RECONNECT_DELAY = 3000;

    /**
     * Main-looper handler, shared with BleGatt, which posts its GATT callbacks here.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    /**
     * Devices from the current scan, one entry per MAC; a new scan clears it.
     */
    private final List<BleDevice> devices = new ArrayList<>();
    private final ScanStopTask scanStopTask = new ScanStopTask(this);
    private final ReconnectTask reconnectTask = new ReconnectTask(this);
    private Listener listener;
    private boolean scanning;
    /**
     * Device to reconnect to after a drop; disconnect sets it to null, which stops reconnecting.
     */
    private BleDevice lastDevice;
    /**
     * Current connection, or null when there is none; handleConnectionState ignores events while
     * it is null.
     */
    private BleGatt bleGatt;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Every advertisement, repeats included, is reposted to the handler with its RSSI.
            handler.post(new DeviceTask(BleManager.this, new BleDevice(result.getDevice(), result.getRssi())));
        }
    };

    /** serviceUuid: 设备的服务; characteristicUuid: 其中写数据的特征值 */
    public BleManager(Context context, UUID serviceUuid, UUID characteristicUuid) {
        // Uses the application context so the manager keeps no reference to the caller's activity.
        this.context = context.getApplicationContext();
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** 搜索 SCAN_PERIOD 毫秒 */
    public void startScan() {
        handler.post(new DiscoveryTask(this));
    }

    public void connect(BleDevice device) {
        // Scanning stops before connecting, and a pending reconnect and any old connection are
        // dropped, so only the new BleGatt remains.
        setScanning(false);
        handler.removeCallbacks(reconnectTask);
        if (bleGatt != null) {
            bleGatt.close();
        }
        lastDevice = device;
        bleGatt = new BleGatt(this, context, device.getDevice(), serviceUuid, characteristicUuid);
    }

    /** 主动断开, 不重连 */
    public void disconnect() {
        // Cleared first, so a reconnectTask that is already posted finds nothing to reconnect.
        lastDevice = null;
        handler.removeCallbacks(reconnectTask);
        if (bleGatt != null) {
            bleGatt.close();
            bleGatt = null;
        }
    }

    /** 写数据, 按MTU分包依次发送 */
    public void write(byte[] data) {
        if (bleGatt != null) {
            bleGatt.write(data);
        }
    }

    private BluetoothLeScanner getScanner() {
        // A null adapter means the device has no Bluetooth; the scanner is also null while
        // Bluetooth is off.
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    void discoverDevices() {
        BluetoothLeScanner scanner = getScanner();
        // A second start during a scan is ignored, and so is a start with no scanner.
        if (scanning || scanner == null) {
            return;
        }
        devices.clear();
        scanning = true;
        scanner.startScan(scanCallback);
        // setScanning(false) removes this task if the scan is stopped early.
        handler.postDelayed(scanStopTask, SCAN_PERIOD);
    }

    void setScanning(boolean scanning) {
        // Stops the scanner only on a change from true to false, so repeated stops do nothing.
        if (this.scanning && !scanning) {
            handler.removeCallbacks(scanStopTask);
            BluetoothLeScanner scanner = getScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
        this.scanning = scanning;
    }

    void handleDeviceFound(BleDevice device) {
        BleDevice known = null;
        // Linear search by MAC; the loop keeps the last match, though each MAC is only ever added
        // once.
        for (BleDevice d : devices) {
            if (d.getMac().equals(device.getMac())) {
                known = d;
            }
        }
        if (known == null) {
            devices.add(device);
        } else {
            // Only the RSSI is copied, so the list keeps the first BleDevice object seen for each
            // MAC.
            known.rssi = device.rssi;
        }
        // Each result posts a RefreshTask, so the listener may get one update per advertisement.
        handler.post(new RefreshTask(this));
    }

    void refreshDeviceList() {
        // The listener gets a new list, so later sorts and additions don't change the one it was
        // handed.
        Collections.sort(devices, new RssiComparator(this));
        if (listener != null) {
            listener.onDeviceListChanged(new ArrayList<>(devices));
        }
    }

    void handleConnectionState(int state, int status) {
        if (bleGatt == null) {
            return;
        }
        if (state == BluetoothProfile.STATE_CONNECTED) {
            // Connected: BleGatt schedules service discovery with its timeout.
            bleGatt.onConnected();
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // Any disconnect event closes the connection and schedules a reconnect; reconnect does
            // nothing once lastDevice is null.
            bleGatt.close();
            bleGatt = null;
            handler.postDelayed(reconnectTask, RECONNECT_DELAY);
        }
        if (listener != null) {
            listener.onConnectionStateChanged(state, status);
        }
    }

    void handleMtuChange(int mtu) {
        if (bleGatt != null) {
            bleGatt.setMtu(mtu);
        }
    }

    void reconnect() {
        // Reconnects only when a device is remembered and no connection exists, so a connect made
        // in the meantime wins.
        if (lastDevice != null && bleGatt == null) {
            connect(lastDevice);
        }
    }
}

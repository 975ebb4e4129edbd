/*
 * Robolectric tests of BleManager against a shadow scanner, shadow devices and GATT connections.
 * The listener records every device list and every state/status pair, and the main looper is
 * stepped by hand. This lets each test run posted tasks one at a time or advance the clock past
 * the scan period, service timeout or reconnect delay.
 */
package app.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    /**
     * Service and writable characteristic handed to the manager and offered by the shadow device
     * in offerService.
     */
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /**
     * Every reported device list and every state/status pair, in the order they came.
     */
    private final List<List<BleDevice>> lists = new ArrayList<>();
    private final List<int[]> states = new ArrayList<>();
    private BleManager manager;
    private ShadowBluetoothLeScanner scanner;
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void setUp() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        scanner = shadowOf(context.getSystemService(BluetoothManager.class).getAdapter().getBluetoothLeScanner());
        manager = new BleManager(context, SERVICE, WRITE);
        manager.setListener(new BleManager.Listener() {
            @Override
            public void onDeviceListChanged(List<BleDevice> devices) {
                lists.add(devices);
            }

            @Override
            public void onConnectionStateChanged(int state, int status) {
                states.add(new int[]{state, status});
            }
        });
    }

    private static BluetoothDevice device(String mac) {
        return ShadowBluetoothDevice.newInstance(mac);
    }

    /**
     * Turns devices into "mac@rssi" strings, so one equality check covers order, identity and
     * signal strength.
     */
    private static List<String> macs(List<BleDevice> devices) {
        List<String> macs = new ArrayList<>();
        for (BleDevice d : devices) {
            macs.add(d.getMac() + "@" + d.getRssi());
        }
        return macs;
    }

    @Test
    public void scanListsDevicesStrongestFirstAndStopsAfterThePeriod() {
        // Both results exist before the scan starts, and the weaker one is added first, so the
        // expected order shows that sorting happens.
        scanner.addScanResult(new ScanResult(device("00:00:00:00:00:01"), null, -80, 0));
        scanner.addScanResult(new ScanResult(device("00:00:00:00:00:02"), null, -40, 0));
        manager.startScan();
        looper.idle();

        assertEquals(1, scanner.getActiveScans().size());
        assertEquals(List.of("00:00:00:00:00:02@-40", "00:00:00:00:00:01@-80"), macs(lists.get(lists.size() - 1)));

        // Advancing the clock by exactly the scan period must end the single active scan.
        looper.idleFor(Duration.ofMillis(BleManager.SCAN_PERIOD));
        assertTrue(scanner.getActiveScans().isEmpty());
    }

    @Test
    public void deviceSeenAgainIsUpdatedNotAddedAndResorted() {
        manager.startScan();
        looper.idle();
        BluetoothDevice a = device("00:00:00:00:00:0A");
        BluetoothDevice b = device("00:00:00:00:00:0B");
        // Results go straight to the registered callback. Device b, seen at -60 and then -30, must
        // stay one entry at -30, which sorts ahead of a at -50.
        scanner.getScanCallbacks().iterator().next().onScanResult(1, new ScanResult(a, null, -50, 0));
        scanner.getScanCallbacks().iterator().next().onScanResult(1, new ScanResult(b, null, -60, 0));
        scanner.getScanCallbacks().iterator().next().onScanResult(1, new ScanResult(b, null, -30, 0));
        looper.idle();

        assertEquals(List.of("00:00:00:00:00:0B@-30", "00:00:00:00:00:0A@-50"), macs(lists.get(lists.size() - 1)));
    }

    private ShadowBluetoothGatt connect(BluetoothDevice device) {
        manager.connect(new BleDevice(device, -40));
        // The first GATT connection opened for the device is the one the manager just made.
        return shadowOf(shadowOf(device).getBluetoothGatts().get(0));
    }

    /** The device starts offering SERVICE with its WRITE characteristic. */
    private static void offerService(ShadowBluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        gatt.addDiscoverableService(service);
    }

    /**
     * The service is added before the connection is reported, so discovery after connecting finds
     * it.
     */
    private ShadowBluetoothGatt connected(BluetoothDevice device) {
        ShadowBluetoothGatt gatt = connect(device);
        offerService(gatt);
        gatt.notifyConnection(device.getAddress());
        looper.idle();
        return gatt;
    }

    @Test
    public void queuedWritesAreSentInOrderOneAtATime() {
        ShadowBluetoothGatt gatt = connected(device("00:00:00:00:00:01"));
        assertEquals(BluetoothProfile.STATE_CONNECTED, states.get(0)[0]);

        manager.write(new byte[]{1});
        manager.write(new byte[]{2});
        manager.write(new byte[]{3});
        // Each runOneTask must send exactly the next queued write, showing that writes are spaced
        // one task apart and keep their order.
        for (byte b = 1; b <= 3; b++) {
            looper.runOneTask();
            assertArrayEquals(new byte[]{b}, gatt.getLatestWrittenBytes());
        }
        looper.runOneTask(); // the queue is empty: polling null writes nothing
        assertArrayEquals(new byte[]{3}, gatt.getLatestWrittenBytes());
        assertTrue(looper.isIdle());
    }

    @Test
    public void noServiceBeforeTheTimeoutDropsTheConnectionAndWritesAreSplitByMtu() {
        BluetoothDevice device = device("00:00:00:00:00:01");
        // No service is offered here, so the write below must wait and nothing reaches the device.
        ShadowBluetoothGatt gatt = connect(device);
        gatt.notifyConnection(device.getAddress());
        manager.write(new byte[]{9});
        looper.idle();
        assertNull(gatt.getLatestWrittenBytes());

        looper.idleFor(Duration.ofMillis(BleGatt.SERVICES_TIMEOUT));
        // Entry 0 is the connected state, and entry 1 must be a disconnect with status 0 after the
        // service timeout.
        assertArrayEquals(new int[]{BluetoothProfile.STATE_DISCONNECTED, 0}, states.get(1));
        looper.idleFor(Duration.ofMillis(BleManager.RECONNECT_DELAY));
        // A second GATT connection means the manager reconnected after its delay.
        assertEquals(2, shadowOf(device).getBluetoothGatts().size());

        gatt = connected(device("00:00:00:00:00:02"));
        // An MTU of 23 leaves 20 bytes of payload after the 3-byte ATT header, so 30 bytes go out
        // as 20 and then 10.
        gatt.getGattCallback().onMtuChanged(null, 23, 0);
        looper.idle();
        manager.write(new byte[30]);
        looper.runOneTask();
        assertEquals(20, gatt.getLatestWrittenBytes().length);
        looper.idle();
        assertEquals(10, gatt.getLatestWrittenBytes().length);
    }

    @Test
    public void lostConnectionIsReportedAsStateThenStatusAndReconnected() {
        BluetoothDevice device = device("00:00:00:00:00:01");
        connected(device);
        // Status 133 from the stack must be passed through unchanged with the disconnected state.
        shadowOf(device).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED);
        looper.idle();
        assertArrayEquals(new int[]{BluetoothProfile.STATE_DISCONNECTED, 133}, states.get(1));

        looper.idleFor(Duration.ofMillis(BleManager.RECONNECT_DELAY));
        assertEquals(2, shadowOf(device).getBluetoothGatts().size());

        // After an explicit disconnect, waiting twice the reconnect delay must open no third
        // connection.
        manager.disconnect();
        looper.idleFor(Duration.ofMillis(BleManager.RECONNECT_DELAY * 2));
        assertEquals(2, shadowOf(device).getBluetoothGatts().size());
    }
}

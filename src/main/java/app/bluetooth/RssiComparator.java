/*
 * Orders BleDevice entries by signal strength, strongest first, by comparing their RSSI values.
 */
package app.bluetooth;

import androidx.annotation.NonNull;

import java.util.Comparator;

/**
 * 信号强度比较器
 */
class RssiComparator implements Comparator<BleDevice> {

    final BleManager manager;

    RssiComparator(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(@NonNull BleDevice o1, @NonNull BleDevice o2) {
        // Subtracting o1 from o2 sorts in descending order: with -40 and -70, -70 - (-40) = -30 is
        // negative, so the -40 device comes first.
        return o2.getRssi() - o1.getRssi();
    }
}

package app.bluetooth;

/**
 * 停止扫描任务
 */
class ScanStopTask implements Runnable {

    final BleManager manager;

    ScanStopTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Posted to end a scan; clearing the manager's scanning flag stops the scan.
        manager.setScanning(false);
    }
}

/*
 * Runnable whose only action is to call the manager's reconnect when it is run.
 */
package app.bluetooth;

/**
 * 重连任务
 */
class ReconnectTask implements Runnable {

    final BleManager manager;

    ReconnectTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.reconnect();
    }
}

/*
 * Runnable that carries a connection state and status value and, when run, passes both unchanged
 * to the manager's handleConnectionState.
 */
package app.bluetooth;

/**
 * 连接状态改变任务
 */
class ConnectionStateTask implements Runnable {

    final BleManager manager;
    final int state;
    final int status;

    /**
     * Both values are stored as given; the task does not inspect or check them.
     */
    ConnectionStateTask(BleManager manager, int state, int status) {
        this.manager = manager;
        this.state = state;
        this.status = status;
    }

    @Override
    public void run() {
        manager.handleConnectionState(state, status);
    }
}

/*
 * Runnable that carries an MTU value and passes it to the manager's handleMtuChange when it is
 * run.
 */
package app.bluetooth;

/**
 * MTU更改任务
 */
class MtuChangeTask implements Runnable {

    final BleManager manager;
    final int mtuValue;

    MtuChangeTask(BleManager manager, int mtuValue) {
        this.manager = manager;
        this.mtuValue = mtuValue;
    }

    @Override
    public void run() {
        manager.handleMtuChange(mtuValue);
    }
}

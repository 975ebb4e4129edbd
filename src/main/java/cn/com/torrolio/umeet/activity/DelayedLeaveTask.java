/*
 * Runnable that calls leaveMeeting on the activity held by the listener that scheduled it.
 */
package cn.com.torrolio.umeet.activity;

class DelayedLeaveTask implements Runnable {

    final DelayedLeaveClickListener clickListener;

    DelayedLeaveTask(DelayedLeaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.activity.leaveMeeting();
    }

}

/*
 * Runnable that, when run, asks the index activity to launch the main screen.
 */
package cn.com.torrolio.umeet.activity

class IndexStartRunnable(private val activity: IndexActivity) : Runnable {
    override fun run() {
        activity.launchMain()
    }

}

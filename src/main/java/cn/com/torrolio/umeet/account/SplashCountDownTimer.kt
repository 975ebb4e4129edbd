/*
 * Counts down the splash timeout and, when it runs out, requests storage permission, the same step
 * a finished auto-login reaches.
 */
package cn.com.torrolio.umeet.account

import android.os.CountDownTimer

class SplashCountDownTimer(private val presenter: SplashPresenter, millis: Long, interval :Long) : CountDownTimer(millis, interval) {

    override fun onTick(millisUntilFinished: Long) {
        // not needed
    }

    override fun onFinish() {
        presenter.requestStoragePermission()
    }
}

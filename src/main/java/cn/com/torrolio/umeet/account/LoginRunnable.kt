/*
 * Lets SplashPresenter post its auto-login to a Handler with a delay.
 */
package cn.com.torrolio.umeet.account

class LoginRunnable(private val presenter: SplashPresenter) : Runnable {
    override fun run() {
        presenter.login()
    }
}

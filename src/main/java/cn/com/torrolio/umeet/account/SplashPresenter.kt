/*
 * Drives the splash screen: a 15 s countdown starts, and 1 s later stored credentials are used to
 * log in automatically. Auto-login success fetches the server configuration. Failure, missing
 * credentials, the config result and the timeout each call requestStoragePermission, and
 * StoragePermissionCallback then reads autoLoginSucceeded to choose the view's response. stop
 * cancels both the timer and any pending login.
 */
package cn.com.torrolio.umeet.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import cn.com.torrolio.umeet.mvp.model.MeetingApi
import app.launcher.LauncherPresenter
import com.library.base.mvp.presenter.base.BasePresenter
import com.library.base.utils.AppUtils

class SplashPresenter(context: Context) : BasePresenter<LauncherPresenter.LauncherView>(context), LauncherPresenter {

    private val model = MeetingApi(context)
    private val countDownTimer = SplashCountDownTimer(this, 15000, 1000)

    /**
     * Written by the login and config callbacks and read by StoragePermissionCallback. It starts
     * false, so a timeout before any result counts as failure.
     */
    var autoLoginSucceeded: Boolean = false

    // Handler() binds to the calling thread's Looper, so the presenter needs a thread that has one.
    private val handler = Handler()
    private val loginRunnable = LoginRunnable(this)

    override fun start() {
        countDownTimer.start()
        // Login begins 1 s after the timer starts.
        handler.postDelayed(loginRunnable, 1000)
    }

    override fun stop() {
        countDownTimer.cancel()
        handler.removeCallbacks(loginRunnable)
    }

    internal fun requestStoragePermission() {
        // The context must be an Activity here, or the cast throws.
        AppUtils.requestPermissions(StoragePermissionCallback(this),
                mContext as Activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    fun fetchServerConfig() {

        model.getServerInfo(ServerConfigCallback(this))
    }

    override fun login() {
        val userName = mPreferenceUtils.getUserName()
        val loginPwd = mPreferenceUtils.getLoginPwd()
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(loginPwd)) {
            model.login(userName, loginPwd, AutoLoginCallback(this))
        } else {
            autoLoginSucceeded = false
            requestStoragePermission()
        }
    }
}

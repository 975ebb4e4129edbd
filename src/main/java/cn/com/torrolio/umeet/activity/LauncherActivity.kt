/*
 * Entry screen that hands off to another screen once SplashPresenter reports back. The presenter
 * starts on every onResume and stops in onStop. Its hideProgress callback opens the browser screen
 * with a fade, and showError opens the index screen. Both callbacks pass along any launch link and
 * close this activity.
 */
package cn.com.torrolio.umeet.activity

import android.content.Intent
import android.net.Uri
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.account.SplashPresenter
import cn.com.torrolio.umeet.navigation.ActivityNavigator
import com.library.base.base.BasePresenterActivity
import com.library.base.utils.Logger
import app.launcher.LauncherPresenter
import us.zoom.sdk.ZoomSDK

class LauncherActivity : BasePresenterActivity<LauncherPresenter.LauncherView, SplashPresenter>(),
        LauncherPresenter.LauncherView {

    override fun getLayoutId(): Int = R.layout.activity_launcher

    override fun initData() {
        Logger.debug("version:sdk version is :" + ZoomSDK.getInstance().getVersion(this))
        Logger.debug("企业微信：launchParam == ${intent.getStringExtra("launchParam")}")
    }

    override fun showError() {
        val uri = getLaunchUri()
        ActivityNavigator.openIndex(context, uri)
        finish()
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
        val uri = getLaunchUri()
        ActivityNavigator.openBrowser(context, uri)
        finish()
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    override fun requestError(code: String, message: String) {
    }

    override fun createPresenter(): SplashPresenter = SplashPresenter(context)

    override fun onResume() {
        super.onResume()
        mPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.stop()
    }

    /**
     * A "launchParam" extra wins when it is non-empty and starts with the link_protocol string.
     * Otherwise a VIEW intent's data is used, and otherwise null. For example, a launchParam
     * without that prefix falls through to the VIEW check.
     */
    private fun getLaunchUri():Uri?{
        val launchParam = intent.getStringExtra("launchParam")
        return when {
            (!launchParam.isNullOrEmpty() && launchParam.startsWith(getString(R.string.link_protocol))) -> Uri.parse(launchParam)
            Intent.ACTION_VIEW == intent.action -> intent.data
            else -> null
        }
    }
}

/*
 * Turns navigation requests into explicit Intents: each open method names a target Activity, may
 * add extras or a uri, and passes the Intent to a private helper that calls startActivity or
 * startActivityForResult on the given context. All web pages go through openWebBridge, which
 * openBrowser and openWebLoading call with fixed option sets. The object holds no state of its own
 * besides the action string; language, base URL and token are read from preference singletons at
 * call time.
 */
package cn.com.torrolio.umeet.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import cn.com.torrolio.umeet.activity.AddMeetingActivity
import cn.com.torrolio.umeet.activity.ChangePwdActivity
import cn.com.torrolio.umeet.activity.IndexActivity
import cn.com.torrolio.umeet.activity.LanguageSettingActivity
import cn.com.torrolio.umeet.activity.LauncherActivity
import cn.com.torrolio.umeet.activity.LoginActivity
import cn.com.torrolio.umeet.activity.MeetingSettingActivity
import cn.com.torrolio.umeet.activity.PreviewMeetingActivity
import cn.com.torrolio.umeet.activity.ScanQRCodeActivity
import cn.com.torrolio.umeet.activity.ServiceSettingActivity
import cn.com.torrolio.umeet.activity.WebBridgeActivity

import com.library.base.bean.JoinMeetingParams
import com.library.base.bean.StartMeetingParams
import com.library.base.utils.Logger
import com.library.base.utils.PrefsManager
import com.library.base.utils.SdkSecuredPreference

/**
 * 页面跳转
 */
object ActivityNavigator {

    @JvmField
    var BROWSER_MEETING_ACTION = "BROWSER_MEETING"

    /**
     * 打开新增会议界面
     *
     * @param context Context
     */
    fun openAddMeeting(context: Context) {
        launchActivity(context, AddMeetingActivity::class.java)
    }

    /**
     * 打开修改密码界面
     *
     * @param context Context
     */
    fun openChangePwd(context: Context) {
        launchActivity(context, ChangePwdActivity::class.java)
    }

    /**
     * 打开语言设置界面
     *
     * @param context Context
     */
    fun openLanguageSettings(context: Context) {
        //是否切换语言，初始为false
        PrefsManager.getInstance().setSwitchLanguage(false)

        val intent = Intent(context, LanguageSettingActivity::class.java)
        startIntent(context, intent)
    }

    /**
     * 打开服务设置界面
     *
     * @param context Context
     */
    fun openServiceSettings(context: Context) {
        launchActivity(context, ServiceSettingActivity::class.java)
    }

    /**
     * 返回开始界面
     *
     * @param context Context
     */
    fun openLauncher(context: Context) {
        val intent = Intent(context, LauncherActivity::class.java)
        startIntent(context, intent)
    }

    /**
     * 打开登录界面
     *
     * @param context Context
     */
    fun openLogin(context: Context, uri: Uri?) {
        val intent = Intent(context, LoginActivity::class.java)
        // A null uri leaves the Intent with neither data nor action, giving a plain launch of the
        // login screen.
        if (uri != null) {
            intent.data = uri
            intent.action = BROWSER_MEETING_ACTION
        }
        startIntent(context, intent)
    }

    /**
     * 打开H5
     *
     * @param context Context
     */
    fun openBrowser(context: Context, uri: Uri?) {
        val language = PrefsManager.getInstance().getLanguage(context)
        // The first matching branch wins and matching is by substring, so a stored "zh-TW" becomes
        // "zh-CN", and any language without zh, en or fr, for example "de", falls through to
        // "ru-RU".
        val languageCode = when {
            language.contains("zh") -> "zh-CN"
            language.contains("en") -> "en-US"
            language.contains("fr") -> "fr-FR"
            else -> "ru-RU"
        }
        // The stored base URL is expected to have no query string of its own, because "?" is
        // always appended before the token.
        val url = "${SdkSecuredPreference.getInstance().getUmeetUrl()}?token=${SdkSecuredPreference.getInstance().getToken()}&language=$languageCode"
        // The token and language parameters are cut off, so only the base URL reaches the debug
        // log.
        Logger.debug("h5:" + url.substringBefore("?token="))
        // Opens the page with the caller's uri passed on, the menu shown, the "launch" loading
        // mode, no extra params, no title bar or title, and the error page enabled.
        openWebBridge(context, url, uri, true, "launch", "", false, "", true)
    }

    /**
     * 打开会议设置界面
     * 需传入Activity用来获取Result
     *
     * @param requestCode requestCode
     * @param context     Context
     */
    fun openMeetingSettingForResult(context: Activity, requestCode: Int) {
        val intent = Intent(context, MeetingSettingActivity::class.java)
        // The result comes back to onActivityResult of this same Activity under requestCode.
        startActivityForResult(context, intent, requestCode)
    }

    /**
     * 打开二维码扫描界面
     * 需传入Activity用来获取Result
     *
     * @param requestCode requestCode
     * @param context     Context
     */
    fun openScanQRCodeForResult(context: Context, requestCode: Int) {
        val intent = Intent(context, ScanQRCodeActivity::class.java)
        // The cast throws ClassCastException if the context is not an Activity, so callers must
        // pass one, as openMeetingSettingForResult requires by its type.
        startActivityForResult(context as Activity, intent, requestCode)
    }

    /**
     * 打开主界面
     *
     * @param context Context
     */
    fun openIndex(context: Context, uri: Uri?) {
        val intent = Intent(context, IndexActivity::class.java)
        if (uri != null) {
            intent.data = uri
            intent.action = BROWSER_MEETING_ACTION
        }
        startIntent(context, intent)
    }

    /**
     * 开启会议入会流程界面
     * 必须以StartMeetingParams对象传入以构造对象用来传递数据
     *
     * @param context Context
     */
    fun openPreviewMeeting(context: Context, params:StartMeetingParams) {
        val intent = Intent(context, PreviewMeetingActivity::class.java)
        val bundle = Bundle()
        // openPreviewJoinMeeting opens the same Activity, so this extra key is the only difference
        // between the two Intents.
        bundle.putSerializable("startMeetingParams", params)
        intent.putExtras(bundle)
        startIntent(context, intent)
    }

    /**
     * Same target as openPreviewMeeting, but carries JoinMeetingParams under "joinMeetingParams"
     * instead.
     */
    fun openPreviewJoinMeeting(context: Context, params:JoinMeetingParams) {
        val intent = Intent(context, PreviewMeetingActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("joinMeetingParams", params)
        intent.putExtras(bundle)
        startIntent(context, intent)
    }


    /**
     * 获取隐私协议网页地址
     */
    fun getPrivacyPolicyUrl(): String {
        return "http://www.meeting-service.example/privacy.html"
    }

    /**
     * 以"loading"加载方式打开网页，不显示菜单
     * @param url  需打开网页地址
     * @param titleBar 是否显示标题栏
     * @param errorView 是否显示错误页
     */
    fun openWebLoading(context: Context, url: String, urlParams: String, titleBar: Boolean, title: String, errorView: Boolean) {
        // The menu slot is always false.
        openWebBridge(context, url, null, false, "loading", urlParams, titleBar, title, errorView)
    }

    /**
     * 打开Bridge网页
     * @param url  需打开网页地址
     * @param loadingType 加载方式
     */
    fun openWebBridge(context: Context, url: String, uri: Uri?, menu: Boolean, loadingType: String, urlParams: String, titleBar: Boolean, title: String, errorView: Boolean) {

        val intent = Intent(context, WebBridgeActivity::class.java)
        val bundle = Bundle()
        // Every page opened here gets param_mode 0; the other keys come straight from the
        // arguments, so empty params or title strings are passed on as they are.
        bundle.putInt("param_mode", 0)
        bundle.putString("url", url)
        bundle.putBoolean("menu", menu)
        bundle.putString("params", urlParams)
        bundle.putString("loading", loadingType)
        bundle.putBoolean("title_bar", titleBar)
        bundle.putBoolean("error_view", errorView)
        bundle.putString("title", title)
        intent.putExtras(bundle)

        if (uri != null) {
            intent.data = uri
            intent.action = BROWSER_MEETING_ACTION
        }
        startIntent(context, intent)
    }

    /**
     * Starts clazz with an Intent that carries no extras, data or action.
     */
    private fun launchActivity(from: Context, clazz: Class<*>) {
        val intent = Intent(from, clazz)
        startIntent(from, intent)
    }

    private fun startActivityForResult(from: Activity, intent: Intent, requestCode: Int) {
            from.startActivityForResult(intent, requestCode)
    }

    private fun startIntent(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}

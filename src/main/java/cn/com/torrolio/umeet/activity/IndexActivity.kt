/*
 * Language labels and codes are parallel arrays matched by index: the stored language picks a
 * label, and the picker hands the same labels to LanguageSwitchListener. setLanguage saves and
 * applies a code, calls ApiManager.clear() and posts IndexStartRunnable. launchMain reopens this
 * screen through ActivityNavigator with the same intent data and no transition, then finishes this
 * instance.
 */
package cn.com.torrolio.umeet.activity

import android.app.Dialog
import android.view.View
import android.widget.TextView
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.mvp.model.MeetingApi
import cn.com.torrolio.umeet.navigation.ActivityNavigator
import com.library.base.base.ApiManager
import com.library.base.base.BaseActivity
import com.library.base.bean.VersionInfo
import com.library.base.dialog.DialogUtils
import com.library.base.dialog.ListDialog
import com.library.base.dialog.PromptDialog
import com.library.base.utils.AppLanguageUtils
import com.library.base.utils.PrefsManager

/**
 * The logged-out home: language picker, first-run privacy prompt, update check, join a meeting
 * and log in (handing on a pending meeting link).
 */
class IndexActivity : BaseActivity(), View.OnClickListener {

    var updateDialog: Dialog? = null

    // The labels LanguageSwitchListener matches, in the order of their codes
    private val languages = arrayOf("中文", "EN", "Français", "P\u0443\u0441\u0441\u043a\u0438\u0439")
    /**
     * Matched by substring, so a stored value such as "zh-CN" or "zh_CN" gives index 0.
     */
    private val codes = arrayOf("zh", "en", "fr", "ru")

    override fun getLayoutId(): Int = R.layout.activity_index

    override fun initData() {
        val language = PrefsManager.getInstance().getLanguage(context)
        // The first code contained in the stored language wins; the result is -1 when none
        // matches.
        val index = codes.indexOfFirst { language.contains(it) }
        val tvLanguage = findViewById<TextView>(R.id.tv_language)
        // With no match, index 1 is used, which shows the "EN" label.
        tvLanguage.text = languages[if (index < 0) 1 else index]
        tvLanguage.setOnClickListener(this)
        findViewById<View>(R.id.btn_join_meeting).setOnClickListener(this)
        findViewById<View>(R.id.btn_to_login).setOnClickListener(this)

        // The prompt appears on every start while isPrivacyPolicy returns true.
        if (PrefsManager.getInstance().isPrivacyPolicy()) {
            val dialog = PromptDialog(this)
            dialog.setTitle(getString(R.string.privacy_policy))
            dialog.setContent(getString(R.string.privacy_policy_prompt))
            dialog.setCallback(PrivacyPolicyListener(this))
            dialog.setButnCallBack(ConfirmDialogListener())
            dialog.show()
        }
        MeetingApi(context).getVersionInfo(VersionCheckCallback(this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_language -> {
                val dialog = ListDialog(context, ListDialog.positionBottom, R.color.app_text)
                // The labels are spread into a new Array<String?>, the element type setData takes.
                dialog.setData(arrayOf<String?>(*languages), null, ListDialog.gravityCenter)
                dialog.setClickListener(LanguageSwitchListener(this, languages))
                dialog.show()
            }
            R.id.btn_join_meeting -> ActivityNavigator.openAddMeeting(this)
            // intent.data is null when the screen was opened without a link.
            R.id.btn_to_login -> ActivityNavigator.openLogin(this, intent.data)
        }
    }

    /**
     * Stores and applies the language, then reopens this screen in it.
     */
    fun setLanguage(language: String) {
        PrefsManager.getInstance().setLanguage(language)
        AppLanguageUtils.changeAppLanguage(this, language)
        ApiManager.clear()
        handler.post(IndexStartRunnable(this))
    }

    fun launchMain() {
        ActivityNavigator.openIndex(context, intent.data)
        // 0, 0 removes the transition, so reopening looks like an in-place refresh.
        overridePendingTransition(0, 0)
        finish()
    }

    fun showUpdateDialog(versionInfo: VersionInfo) {
        DialogUtils.showConfirm(context, getString(R.string.new_version_found, versionInfo.version),
                UpdateDialogClickListener(this, getString(R.string.downloading_new_version), versionInfo))
    }

    override fun requestError(code: String, msg: String?) {
    }
}

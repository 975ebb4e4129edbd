/*
 * Lets the user pick one of four interface languages (zh, en, fr, ru) and marks the chosen row
 * with a check icon. A row click applies the language at once: the code is saved, the app language
 * is changed, ApiManager is cleared, the screen is recreated and a switch flag is stored. On
 * leaving, that flag decides between rebuilding the app from the browser screen and simply
 * closing.
 */
package cn.com.torrolio.umeet.activity

import android.view.View
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.navigation.ActivityNavigator
import com.library.base.AppManager
import com.library.base.base.ApiManager
import com.library.base.base.BaseActivity
import com.library.base.utils.AppLanguageUtils
import com.library.base.utils.LocaleUtils
import com.library.base.utils.SdkInsecurityPreference
import kotlinx.android.synthetic.main.activity_language_setting.*

class LanguageSettingActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_language_setting
    override fun requestError(code: String, msg: String?) {
    }

    override fun initData() {
        setTitle(R.string.language_setup)
        //获取语言信息，根据信息设置选中图标的显示
        val languageString = SdkInsecurityPreference.getInstance().getLanguage(context)
        showLanguageCheck(languageString)
        initListeners()
    }

    private fun initListeners() {
        layout_chinese.setOnClickListener(this)
        layout_english.setOnClickListener(this)
        layout_france.setOnClickListener(this)
        layout_russian.setOnClickListener(this)

        // The toolbar arrow gets its own listener object holding this activity, while the hardware
        // back key reaches onNavigationBack through onBackPressed.
        findToolbar().setNavigationOnClickListener(LanguageSettingClickListener(this))
    }

    // Only these four codes match; any other value hits no branch and leaves every check icon as
    // it was. Each matching branch shows one icon and hides the other three.
    private fun showLanguageCheck(languageString: String) {
        when {
            //英文
            languageString == "en" -> {
                iv_check_english.visibility = View.VISIBLE
                iv_check_english.setImageResource(R.mipmap.icon_select)
                iv_check_chinese.visibility = View.GONE
                iv_check_france.visibility = View.GONE
                iv_check_russian.visibility = View.GONE
            }
            // 中文简体
            languageString == "zh" -> {
                iv_check_chinese.visibility = View.VISIBLE
                iv_check_chinese.setImageResource(R.mipmap.icon_select)
                iv_check_english.visibility = View.GONE
                iv_check_france.visibility = View.GONE
                iv_check_russian.visibility = View.GONE
            }
            //法语
            languageString == "fr" -> {
                iv_check_france.visibility = View.VISIBLE
                iv_check_france.setImageResource(R.mipmap.icon_select)
                iv_check_english.visibility = View.GONE
                iv_check_chinese.visibility = View.GONE
                iv_check_russian.visibility = View.GONE
            }
            //俄语
            languageString == "ru" -> {
                iv_check_russian.visibility = View.VISIBLE
                iv_check_russian.setImageResource(R.mipmap.icon_select)
                iv_check_english.visibility = View.GONE
                iv_check_chinese.visibility = View.GONE
                iv_check_france.visibility = View.GONE
            }
        }
    }

    // This class only ever sets the flag to true, after a row click that actually changed the
    // language.
    fun onNavigationBack(){
        if(SdkInsecurityPreference.getInstance().isSwitchLanguage()){
            restartApp()
        }else{
            finish()
        }
    }

    override fun onBackPressed() {
        onNavigationBack()
    }

    override fun onClick(v: View) {
        when (v.id) {
        // 中文简体
            R.id.layout_chinese -> {
                // contains on the current locale's language means clicking the language already
                // active does nothing. For example, with language "zh", clicking the Chinese row
                // skips the save, the recreate and the flag.
                if (!LocaleUtils.getCurrentLocale(this@LanguageSettingActivity).language.contains("zh")) {
                    changeLanguage("zh")
                    SdkInsecurityPreference.getInstance().setSwitchLanguage(true)
                }
            }
        // 英文
            R.id.layout_english -> {
                if (!LocaleUtils.getCurrentLocale(this@LanguageSettingActivity).language.contains("en")) {
                    changeLanguage("en")
                    SdkInsecurityPreference.getInstance().setSwitchLanguage(true)
                }
            }
        // 法语
            R.id.layout_france -> {
                if (!LocaleUtils.getCurrentLocale(this@LanguageSettingActivity).language.contains("fr")) {
                    changeLanguage("fr")
                    SdkInsecurityPreference.getInstance().setSwitchLanguage(true)
                }
            }
        // 俄语
            R.id.layout_russian -> {
                if (!LocaleUtils.getCurrentLocale(this@LanguageSettingActivity).language.contains("ru")) {
                    changeLanguage("ru")
                    SdkInsecurityPreference.getInstance().setSwitchLanguage(true)
                }
            }

            else -> {

            }
        }
    }

    /**
     * 重启app
     */
    private fun restartApp() {
        // changeLanguage recreated only this screen, so every other activity is finished and the
        // browser screen is opened with no link and no animation before this one closes.
        AppManager.finishAllExcept(this)
        ActivityNavigator.openBrowser(context, null)
        this.overridePendingTransition(0, 0)
        finish()
    }

    private fun changeLanguage(localCodeString: String) {
        // The code is saved before recreate, so the new instance's initData reads it back and
        // shows the same check mark.
        showLanguageCheck(localCodeString)
        //记录切换语言
        SdkInsecurityPreference.getInstance().setLanguage(localCodeString)
        AppLanguageUtils.changeAppLanguage(this, localCodeString)
        ApiManager.clear()
        recreate()
    }
}

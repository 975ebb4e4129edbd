/*
 * Shows and edits advanced meeting settings. The camera and microphone switches read and write
 * flags in the shared SDK preference, and each switch shows the inverse of its stored flag.
 * Tapping the cache row asks for confirmation, and tapping the privacy row opens the privacy
 * policy page. The clearCache flag decides whether going back reports RESULT_OK to the caller.
 */
package cn.com.torrolio.umeet.activity

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.navigation.ActivityNavigator
import com.library.base.base.BaseActivity
import com.library.base.dialog.DialogUtils
import com.library.base.utils.SdkInsecurityPreference

class MeetingSettingActivity : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * When this is true at back press the result is RESULT_OK, and otherwise no result is set.
     */
    private var clearCache = false

    /**
     * A single preference instance that both switches read in initSettingData and write in
     * onCheckedChanged.
     */
    private val preference = SdkInsecurityPreference.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.activity_meeting_setting
    }

    /**
     * The switch values are filled in before the listeners are attached, so those initial
     * isChecked assignments do not reach onCheckedChanged.
     */
    override fun initData() {
        //设置标题
        setTitle(R.string.advanced_setup)
        //显示当前版本
        initSettingData()
        //初始化监听事件
        initListener()
    }

    /**
     * setting data
     */
    private fun initSettingData() {
        //显示当前版本
        val tv_current_version = findViewById<TextView>(R.id.tv_current_version)
        // A fixed version label, the same literal that VersionCheckCallback compares against.
        tv_current_version.text = "v3.5.0"
        //显示摄像头
        val sw_camera = findViewById<Switch>(R.id.sw_camera)
        // A stored cameraSet of true shows the switch off, and false shows it on.
        sw_camera.isChecked = !preference.cameraSet
        //显示麦克风
        val sw_microphone = findViewById<Switch>(R.id.sw_microphone)
        sw_microphone.isChecked = !preference.microphoneSet
    }

    /**
     * 初始化监听事件
     */
    private fun initListener() {
        //保存
        val btn_save = findViewById<Button>(R.id.btn_save)
        btn_save.setOnClickListener(this)
        //摄像头
        val sw_camera = findViewById<Switch>(R.id.sw_camera)
        sw_camera.setOnCheckedChangeListener(this)
        //麦克风
        val sw_microphone = findViewById<Switch>(R.id.sw_microphone)
        sw_microphone.setOnCheckedChangeListener(this)
        //缓存
        val layout_cache = findViewById<RelativeLayout>(R.id.layout_cache)
        layout_cache.setOnClickListener(this)
        //隐私协议
        val layout_privacy = findViewById<RelativeLayout>(R.id.layout_privacy)
        layout_privacy.setOnClickListener(this)
        findToolbar().setNavigationOnClickListener(MeetingSettingFinishListener(this))
    }

    /**
     * 监听系统按键
     */
    override fun onBackPressed() {
        // Without a cache clear no result is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (clearCache) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_cache -> {
                //是否要清楚缓存
                val str_tip = context.getString(R.string.clear_the_cache)
                // The dialog listener receives this activity so it can act on the user's answer.
                DialogUtils.showConfirm(
                    context,
                    str_tip,
                    CacheClearDialogListener(this)
                )
            }
            R.id.layout_privacy -> {
                // Opens the privacy policy URL in the web page screen, titled with the privacy
                // policy string.
                ActivityNavigator.openWebLoading(
                    context,
                    ActivityNavigator.getPrivacyPolicyUrl(),
                    "",
                    true,
                    getString(R.string.privacy_policy),
                    false
                )
            }
        }

    }

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Stores the inverse of the switch state to match initSettingData: checking the camera
        // switch stores cameraSet = false.
        when (buttonView.id) {
            R.id.sw_camera -> preference.cameraSet =
                !isChecked
            R.id.sw_microphone -> preference.microphoneSet =
                !isChecked
        }
    }

    /**
     * These accessors let listener classes outside the activity read or change the clear flag and
     * reach the preference.
     */
    fun getClearCache(): Boolean {
        return clearCache
    }

    fun setClearCache(clearCache: Boolean) {
        this.clearCache = clearCache
    }

    fun getPreference(): SdkInsecurityPreference {
        return preference
    }
    /**
     * Request errors are ignored on this screen.
     */
    override fun requestError(code: String, message: String?) {

    }
}

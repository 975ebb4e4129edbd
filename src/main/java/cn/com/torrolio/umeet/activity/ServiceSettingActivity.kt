/*
 * Lets the user set the server address. A text checker drives the save button through
 * ServiceSaveButtonListener, and the field is prefilled with any stored address. Saving rejects an
 * empty or invalid entry with a toast. Otherwise it normalises the entry to a URL with a scheme
 * and trailing slash, stores it, re-initialises the API manager with it and closes the screen.
 */
package cn.com.torrolio.umeet.activity

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.base.ApiManager
import com.library.base.base.BaseActivity
import com.library.base.utils.ObjectUtils
import com.library.base.utils.SdkInsecurityPreference
import com.library.base.utils.TextCheckStatusUtil

class ServiceSettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in initData, so it must not be read before initData has run.
     */
    private lateinit var textCheckStatus: TextCheckStatusUtil

    override fun getLayoutId(): Int {
        return R.layout.activity_service_address
    }

    override fun initData() {
        findViewById<Button>(R.id.bt_save).setOnClickListener(this)

        val etServiceAddress = findViewById<EditText>(R.id.et_service_address)
        textCheckStatus = TextCheckStatusUtil(etServiceAddress)
        textCheckStatus.setOnCompleteListener(ServiceSaveButtonListener(this))

        // Only a non-null, non-empty stored address is prefilled, and otherwise the field stays
        // blank.
        var serviceIp = SdkInsecurityPreference.getInstance().loginIp
        serviceIp?.let {
            if (!TextUtils.isEmpty(serviceIp)){
                etServiceAddress.setText(serviceIp)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_save -> {
                val etServiceAddress = findViewById<EditText>(R.id.et_service_address)
                // Trimmed so surrounding spaces do not affect the empty and format checks.
                val et_address = etServiceAddress.text.toString().trim()
                if (ObjectUtils.isNull(et_address)) {
                    showToast(context.getString(R.string.please_enter_the_server_address))
                    return
                }
                if (!ObjectUtils.isValidAddress(et_address)) {
                    showToast(context.getString(R.string.please_enter_the_correct_server_address))
                    return
                }

                var address = et_address
                if (address.startsWith("http").not()){
                    address = "https://${et_address}"
                }
                if (address.endsWith("/").not()){
                    address += "/"
                }
                // Persisted so initData prefills it next time, and then passed straight to the API
                // manager.
                SdkInsecurityPreference.getInstance().loginIp = address
                ApiManager.getInstance(this).init(address)
                finish()
            }
        }
    }
    /**
     * Request errors are ignored on this screen.
     */
    override fun requestError(code: String, message: String?) {

    }
}

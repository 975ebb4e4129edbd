/*
 * Login form whose account and password fields feed a completion watcher tied to the login
 * button's state. The login button starts the presenter, and getAccount and getPassword supply the
 * trimmed input. On success every other activity is finished and the browser screen opens with
 * this intent's data. Errors appear as toasts.
 */
package cn.com.torrolio.umeet.activity

import android.view.View
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.navigation.ActivityNavigator
import com.library.base.AppManager
import com.library.base.base.BasePresenterActivity
import com.library.base.net.ApiErrorCode
import com.library.base.utils.AccountFormatUtil
import com.library.base.utils.SdkSecuredPreference
import com.library.base.utils.TextCheckStatusUtil
import cn.com.torrolio.umeet.presenter.interfaces.LoginPresenter
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BasePresenterActivity<LoginPresenter.LoginView, cn.com.torrolio.umeet.account.LoginPresenter>(), View.OnClickListener, LoginPresenter.LoginView {

    private lateinit var textCheckStatus:TextCheckStatusUtil
    override fun getLayoutId(): Int = R.layout.activity_login

    override fun createPresenter(): cn.com.torrolio.umeet.account.LoginPresenter = cn.com.torrolio.umeet.account.LoginPresenter(this)

    // A service-result error shows the server's message as is. Any other code is looked up by enum
    // constant name through valueOf, which throws IllegalArgumentException if the code names no
    // ApiErrorCode constant.
    override fun requestError(code: String, msg: String?) {
        if (code == ApiErrorCode.ERROR_SERVICE_RESULT.errorCode) {
            showToast(msg)
        } else {
            showToast(ApiErrorCode.valueOf(code).getMessage(this))
        }
    }

    override fun initData() {
        btn_login.setOnClickListener(this)
        tv_service_address.setOnClickListener(this)

        // Watches both fields, and LoginButtonStateListener receives the completion callback.
        textCheckStatus = TextCheckStatusUtil(et_account, et_password)
        textCheckStatus.setOnCompleteListener(LoginButtonStateListener(this@LoginActivity))

        // Prefills the account with the stored user name after formatting.
        et_account.setText(AccountFormatUtil.formatAccount(SdkSecuredPreference.getInstance().getUserName()))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login -> {
                mPresenter.start()
            }

            R.id.tv_service_address -> {
                ActivityNavigator.openServiceSettings(this)
            }

            else -> {
            }
        }
    }

    // The input is trimmed, so " alice " becomes "alice". getPassword strips leading and trailing
    // spaces the same way.
    override fun getAccount(): String = et_account.text.toString().trim()

    override fun getPassword(): String = et_password.text.toString().trim()

    // intent.data is forwarded unchanged and is null when login was not opened with a data URI.
    override fun showLoginSuccess() {
        AppManager.finishAllExcept(this)
        ActivityNavigator.openBrowser(this, intent.data)
        finish()
    }
}

/*
 * Runs manual login: the inputs are checked, the account is formatted, the password is
 * RSA-encrypted, and MeetingApi.login is called. On success, LoginResultCallback calls
 * fetchServerConfig, whose ServerAddressCallback stores the server addresses and tells the view
 * that login finished. Failures reach the view through requestError or a toast. presenterContext
 * lets those callbacks build strings from the context.
 */
package cn.com.torrolio.umeet.account

import android.content.Context
import android.text.TextUtils
import cn.com.torrolio.umeet.mvp.model.MeetingApi
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.presenter.interfaces.LoginPresenter as LoginContract
import com.library.base.mvp.presenter.base.BasePresenter
import com.library.base.utils.AccountUtils
import com.library.base.utils.CryptoUtils
import com.library.base.utils.SdkInsecurityPreference

class LoginPresenter(context: Context) : BasePresenter<LoginContract.LoginView>(context), LoginContract {

    private val model = MeetingApi(context)

    override fun start() {
        login()
    }

    override fun stop() {
    }

    override fun login() {

        // Each validation failure shows its own toast, so a failed check just returns without
        // showing loading.
        if (!checkLoginInput()){
            return
        }
        view.showLoading()

        val loginName = AccountUtils.formatAccount(view.getAccount())

        val password = CryptoUtils.encryptRsa(view.getPassword())

        model.login(loginName, password, LoginResultCallback(this))

    }

    private fun checkLoginInput() : Boolean {

        val prefs = SdkInsecurityPreference.getInstance()

        // The server address is checked before any account field, so an unset address is reported
        // even when the fields are filled.
        if (TextUtils.isEmpty(prefs.loginIp)){

        view.showToast(mContext.getString(R.string.please_configure_the_server_address))
        return false
        }

        if (TextUtils.isEmpty(view.getAccount())){

            view.showToast(mContext.getString(R.string.account_hint))
            return false
        }

        // Length limits are checked on the raw, untrimmed input, and only after the empty check.
        if (view.getAccount().length > 20){

            view.showToast(mContext.getString(R.string.account_length_cannot_be_greater_than_20))
            return false
        }


        if (TextUtils.isEmpty(view.getPassword())){

            view.showToast(mContext.getString(R.string.password_hint))
            return false
        }

        if (view.getPassword().length > 20){

            view.showToast(mContext.getString(R.string.password_length_cannot_be_greater_than_20))
            return false
        }

        return true
    }

    // Gives the callbacks access to the protected context
    internal val presenterContext: Context
        get() = mContext

    fun fetchServerConfig() {
        model.getServerInfo(ServerAddressCallback(this))
    }
}

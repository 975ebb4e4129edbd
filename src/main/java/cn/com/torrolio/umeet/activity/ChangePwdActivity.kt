/*
 * Exposes three trimmed password fields through the view getters. The confirm button starts the
 * presenter, and onChangePwdSuccess shows a toast and closes the screen.
 */
package cn.com.torrolio.umeet.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import cn.com.torrolio.umeet.account.ChangePasswordPresenter
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.presenter.interfaces.ChangePwdPresenter
import com.library.base.base.BasePresenterActivity
import com.library.base.utils.TextCheckStatusUtil

/**
 * Changes the signed-in user's password: old, new and confirmation.
 */
class ChangePwdActivity : BasePresenterActivity<ChangePwdPresenter.ChangePwdView, ChangePasswordPresenter>(),
        ChangePwdPresenter.ChangePwdView, View.OnClickListener {

    private lateinit var textCheckStatus: TextCheckStatusUtil

    override fun getLayoutId(): Int = R.layout.activity_change_pwd

    override fun createPresenter(): ChangePasswordPresenter = ChangePasswordPresenter(this)

    override fun initData() {
        setTitle(R.string.change_password)
        // Watches all three fields; ChangePwdButtonListener is its completion listener.
        textCheckStatus = TextCheckStatusUtil(findViewById<EditText>(R.id.et_old_password),
                findViewById<EditText>(R.id.et_new_password), findViewById<EditText>(R.id.et_confirm_password))
        textCheckStatus.setOnCompleteListener(ChangePwdButtonListener(this))
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
    }

    /**
     * Only btn_confirm is registered with this listener, so every click starts the presenter.
     */
    override fun onClick(v: View) {
        mPresenter.start()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /**
     * All three getters trim, so spaces at either end are dropped from each value.
     */
    override fun getOldPassword(): String = findViewById<EditText>(R.id.et_old_password).text.toString().trim()

    override fun getNewPassword(): String = findViewById<EditText>(R.id.et_new_password).text.toString().trim()

    override fun getConfirmPassword(): String = findViewById<EditText>(R.id.et_confirm_password).text.toString().trim()

    override fun onChangePwdSuccess() {
        showToast(getString(R.string.password_changed_successfully))
        // Finishing returns to the previous screen once the change succeeds.
        finish()
    }

    override fun requestError(code: String, msg: String?) {
    }
}

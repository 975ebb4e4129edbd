/*
 * Links the login button to the text check: each result enables the button when isOk is true and
 * disables it otherwise.
 */
package cn.com.torrolio.umeet.activity

import android.widget.Button
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.TextCheckStatusUtil

class LoginButtonStateListener(private val activity: LoginActivity) : TextCheckStatusUtil.OnCompleteListener {
    override fun onContentChecked(isOk: Boolean) {
        val btnLogin = activity.findCachedViewById(R.id.btn_login) as Button
        btnLogin.isEnabled = isOk
    }
}

/*
 * Clicking the prompt dialog's content opens the privacy policy URL in the web loading page,
 * titled with the localized privacy policy string.
 */
package cn.com.torrolio.umeet.activity

import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.navigation.ActivityNavigator
import com.library.base.dialog.PromptDialog

class PrivacyPolicyListener(private val activity: IndexActivity) : PromptDialog.ContentClickListener {
    override fun onContentClick() {
        ActivityNavigator.openWebLoading(activity.context, ActivityNavigator.getPrivacyPolicyUrl(), "",
                true, activity.getString(R.string.privacy_policy), false)
    }
}

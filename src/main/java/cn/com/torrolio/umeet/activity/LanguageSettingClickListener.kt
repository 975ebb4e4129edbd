/*
 * Any click on the bound view sends the language setting screen back through its navigation
 * handler.
 */
package cn.com.torrolio.umeet.activity

import android.view.View

class LanguageSettingClickListener(private val activity: LanguageSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onNavigationBack()
    }
}

/*
 * Handles a pick from the language list. It maps the chosen label to a language code and switches
 * the activity's language only when the stored code differs. It then always shows the label in
 * tv_language.
 */
package cn.com.torrolio.umeet.activity

import android.widget.TextView
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.dialog.ListDialog
import com.library.base.utils.PrefsManager

class LanguageSwitchListener(private val activity: IndexActivity, private val languages: Array<String>) : ListDialog.ClickListener {
    override fun onItemSelected(position: Int) {
        // A label outside these four changes no language but is still shown. For example, picking
        // EN while the stored code is en skips setLanguage and only updates the text.
        when (languages[position]) {
            "中文" -> if (PrefsManager.getInstance().getLanguage(activity.context) != "zh")
                activity.setLanguage("zh")
            "EN" -> if (PrefsManager.getInstance().getLanguage(activity.context) != "en")
                activity.setLanguage("en")
            "Français" -> if (PrefsManager.getInstance().getLanguage(activity.context) != "fr")
                activity.setLanguage("fr")
            "P\u0443\u0441\u0441\u043a\u0438\u0439" -> if (PrefsManager.getInstance().getLanguage(activity.context) != "ru")
                activity.setLanguage("ru")
        }
        val tvLanguage = activity.findCachedViewById(R.id.tv_language) as TextView
        tvLanguage.text = languages[position]
    }
}

/*
 * Closing meeting settings sets RESULT_OK only if CacheClearDialogListener cleared the cache;
 * otherwise it finishes without setting a result.
 */
package cn.com.torrolio.umeet.activity

import android.app.Activity
import android.view.View

class MeetingSettingFinishListener(private val activity: MeetingSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.getClearCache()) {
            activity.setResult(Activity.RESULT_OK)
        }
        activity.finish()
    }
}

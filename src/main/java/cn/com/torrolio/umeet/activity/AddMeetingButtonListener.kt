package cn.com.torrolio.umeet.activity

import android.widget.Button
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.TextCheckStatusUtil

/**
 * The create button is enabled only while the checked content of the form is complete.
 */
class AddMeetingButtonListener(private val activity: AddMeetingActivity) :
    TextCheckStatusUtil.OnCompleteListener {
    override fun onContentChecked(isCan: Boolean) {
        val btnCreateMeeting: Button = activity.findViewById(R.id.btn_add_meeting)
        btnCreateMeeting.isEnabled = isCan
    }

}

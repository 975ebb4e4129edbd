package cn.com.torrolio.umeet.activity

import android.widget.Button
import cn.com.torrolio.umeet.hsedugroup.R
import com.library.base.utils.TextCheckStatusUtil

/**
 * The join button is enabled only while the checked content of the form is complete.
 */
class AddMeetingButtonListener(private val activity: AddMeetingActivity) :
    TextCheckStatusUtil.OnCompleteListener {
    override fun onContentChecked(isComplete: Boolean) {
        val btnAddMeeting: Button = activity.findViewById(R.id.btn_add_meeting)
        btnAddMeeting.isEnabled = isComplete
    }

}

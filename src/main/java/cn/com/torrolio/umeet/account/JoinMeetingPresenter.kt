/*
 * Checks the meeting id and display name typed into the join screen and, if all checks pass, tells
 * the view to proceed; no request is sent here. The id may be a 9-to-11-digit number or a URL
 * whose last path segment is such a number, and getMeetingId extracts that segment. Each failing
 * check shows one toast and stops.
 */
package cn.com.torrolio.umeet.account

import android.content.Context
import android.text.TextUtils
import cn.com.torrolio.umeet.hsedugroup.R
import cn.com.torrolio.umeet.presenter.interfaces.AddMeetingPresenter
import com.library.base.mvp.presenter.base.BasePresenter
import com.library.base.utils.ObjectUtils

class JoinMeetingPresenter(context : Context)  : BasePresenter<AddMeetingPresenter.AddMeetingView>(context), AddMeetingPresenter{

    /**
     * check the input
     */
    override fun start() {

        checkInput()
    }

    private fun checkInput(){

        //Is the meeting Id empty?
        if(TextUtils.isEmpty(view.getMeetingId())){

            view.showToast(mContext.getString(R.string.please_input_meeting_id))
            return
        }
        // Input that is neither a number nor a URL is rejected before any length rule applies.
        if (!ObjectUtils.isNumber(view.getMeetingId()) && !ObjectUtils.isUrl(view.getMeetingId())){
            view.showToast(mContext.getString(R.string.please_enter_the_correct_meeting_id))
            return
        }
        val id = view.getMeetingId()
        val idLen =  view.getMeetingId().length
        // Example: a 10-digit id passes, while 8 or 12 digits fail.
        if (ObjectUtils.isNumber(id) && (idLen < 9 || idLen >11)){
              view.showToast(mContext.getString(R.string.the_length_of_the_meeting_is_9_to_11))
            return
        }
        if (ObjectUtils.isUrl(id)){
            // For a URL ending in "/123456789", the last element after splitting on "/" is
            // "123456789", which passes. A trailing slash leaves an empty last element, which
            // fails the length check.
            val array = id.split("/")
            val urlMeetingId = array[array.size-1]
            if (! ObjectUtils.isNumber(urlMeetingId) || urlMeetingId.length < 9 || urlMeetingId.length > 11 ){
                view.showToast(mContext.getString(R.string.please_enter_the_correct_meeting_url))
                return
            }
        }
        if(TextUtils.isEmpty(view.getMeetingName())){

            view.showToast(mContext.getString(R.string.please_enter_the_display_name))
            return
        }
        // The limit applies to the trimmed name, so surrounding spaces do not count toward the 20
        // characters.
        if(view.getMeetingName().trim().length > 20){

            view.showToast(mContext.getString(R.string.display_name_length_cannot_be_greater_than_20))
            return
        }

        addMeeting()
    }

    override fun addMeeting() {
        // No network call happens here; showLoading is followed at once by the success callback.
        view.showLoading()
        view.onAddMeetingSuccess()

    }

    // For a meeting URL, the id is its last path segment
    fun getMeetingId() :String {
        return if(ObjectUtils.isUrl(view.getMeetingId())){
            val array = view.getMeetingId().split("/")
            array[array.size-1]
        }else  view.getMeetingId()
    }

    override fun stop() {
    }

}

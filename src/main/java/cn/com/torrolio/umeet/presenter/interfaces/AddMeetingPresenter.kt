/*
 * Pairs the addMeeting action with a view that supplies the meeting name and ID, toggles loading
 * and receives onAddMeetingSuccess.
 */
package cn.com.torrolio.umeet.presenter.interfaces

import com.library.base.mvpDemo.presenter.interfaces.IBasePresenter
import com.library.base.mvpDemo.view.BaseView

interface AddMeetingPresenter : IBasePresenter {

    fun addMeeting()

    interface AddMeetingView : BaseView {
        fun setLoading(loading: Boolean)
        fun getMeetingName(): String
        fun getMeetingId(): String
        fun onAddMeetingSuccess()
    }

}

/*
 * Model layer for meeting features. Each method gets the ApiManager instance for the context and
 * passes it a callback that relays the result to the caller's ResultListener. Only login does
 * more, saving the session through LoginCallback before the listener hears of it. The other
 * methods forward data and errors unchanged.
 */
package cn.com.torrolio.umeet.mvp.model

import android.content.Context
import com.library.base.bean.LoginInfo
import com.library.base.bean.Schedule
import com.library.base.bean.ScheduleDetail
import com.library.base.bean.UserInfo
import com.library.base.bean.VersionInfo
import com.library.base.base.ApiManager
import com.library.base.mvpDemo.model.BaseModel
import com.library.base.mvpDemo.model.ResultListener

class MeetingApi(private val context: Context) : BaseModel(context) {
    /**
     * 登录
     */
    fun login(account: String, password: String, listener: ResultListener<LoginInfo>) {
        // The account and password also go to LoginCallback so it can store them once login
        // succeeds.
        ApiManager.getInstance(context).login(account, password,
                LoginCallback(this@MeetingApi, account, password, listener))
    }

    fun logout(listener: ResultListener<String>) {
        ApiManager.getInstance(context).logout(StringCallback(listener))
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(listener: ResultListener<UserInfo>) {
        ApiManager.getInstance(context).getUserInfo(UserInfoCallback(listener))
    }

    /**
     * 获取版本信息
     */
    fun getVersionInfo(listener: ResultListener<VersionInfo>) {
        ApiManager.getInstance(context).checkVersion(VersionInfoCallback(listener))
    }

    /**
     * 修改密码
     */
    fun changePassword(oldPassword: String, newPassword: String, userId: String, listener: ResultListener<String>) {
        ApiManager.getInstance(context).changePassword(oldPassword, newPassword, userId, PasswordChangeCallback(listener))
    }

    /**
     * 获取会议信息
     */
    fun getSchedule(meetingId: String, listener: ResultListener<Schedule>) {
        ApiManager.getInstance(context).getSchedule(meetingId, ScheduleCallback(listener))
    }

    /**
     * 获取会议详情
     */
    fun getScheduleDetail(meetingNumber: String, listener: ResultListener<ScheduleDetail>) {
        // getSchedule looks up a meeting by its id, while details are looked up by meeting number.
        ApiManager.getInstance(context).getScheduleDetail(meetingNumber, ScheduleDetailCallback(listener))
    }

    fun cancelSchedule(scheduleId:String, listener: ResultListener<String>) {
        // Cancelling a schedule maps to ApiManager's deleteSchedule with the schedule id.
        ApiManager.getInstance(context).deleteSchedule(scheduleId, ScheduleIdCallback(listener))
    }

    fun getServerInfo(listener: ResultListener<String>) {
        // NullableStringCallback is used here because its onSuccess accepts a null payload.
        ApiManager.getInstance(context).getSystemConfig(NullableStringCallback(listener))
    }
}

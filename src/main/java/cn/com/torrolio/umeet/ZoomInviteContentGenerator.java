/*
 * Supplies the invite text for the meeting SDK's share actions. The email subject is a fixed
 * localized string. Copy-link, email body and SMS all get the same text, built from the current
 * meeting in ConfMgr and the signed-in user in SecureSessionStore. The meeting number, join URL,
 * topic and passwords passed in by the caller are not read; each value is taken again from the
 * live conference context.
 */
package cn.com.torrolio.umeet;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.com.torrolio.umeet.hsedugroup.R;

import com.library.base.bean.LoginInfo;
import com.library.base.utils.DateUtils;
import com.library.base.utils.ObjectUtils;
import com.library.base.utils.SecureSessionStore;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.util.InviteContentGenerator;

public class ZoomInviteContentGenerator implements InviteContentGenerator {
    @NonNull
    private String buildInviteText(Context context) {
        // With no conference context or no meeting item the method returns an empty string, so
        // callers never get null outside a meeting.
        CmmConfContext cmmConfContext = ConfMgr.getInstance().getConfContext();
        if (cmmConfContext == null) return "";
        MeetingInfoProtos.MeetingInfoProto item = cmmConfContext.getMeetingItem();
        if (item == null) return "";
        String inviteDetail;

        LoginInfo.UserBean user = SecureSessionStore.getInstance().getUserInfo();
        // The start time is taken as seconds and turned into the milliseconds DateUtils.format
        // expects, so 60 becomes 60000. The L suffix makes the product a long, so large second
        // counts do not overflow int.
        String time = DateUtils.format(item.getStartTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
        // The host name falls back to an empty string when no user is stored or the user has no
        // name.
        String hostName = user != null && user.getName() != null ? user.getName() : "";
        String meetingUrl = "https://meet.example/j/" + item.getMeetingNumber();
        // The password part is added only when the meeting has a password; otherwise pwd is empty
        // and adds nothing.
        String pwd = ObjectUtils.isNull(item.getPassword()) ? "" : context.getString(R.string.meeting_password, item.getPassword());
        // invite_detail is filled with host, topic, start time and join URL in that order, so the
        // resource's placeholders must follow the same order.
        inviteDetail = context.getString(R.string.invite_detail, hostName, item.getTopic(), time, meetingUrl);
        inviteDetail += pwd;
        return inviteDetail;
    }

    @Override
    public String genEmailTopic(Context context, long meetingNumber, String joinUrl, String topic, String password, String rawPassword) {
        return context.getString(R.string.umeet_meeting_invitation);
    }

    @Override
    public String genCopyUrlText(Context context, long meetingNumber, String joinUrl, String topic, String password, String rawPassword) {
        return buildInviteText(context);
    }

    @Override
    public String genEmailContent(Context context, long meetingNumber, String joinUrl, String topic, String password, String rawPassword) {
        return buildInviteText(context);
    }

    @Override
    public String genSmsContent(Context context, long meetingNumber, String joinUrl, String topic, String password, String rawPassword) {
        return buildInviteText(context);
    }

    /**
     * Reports whether the session store holds a token, as judged by ObjectUtils.isNull.
     */
    public boolean hasToken() {
        return !ObjectUtils.isNull(SecureSessionStore.getInstance().getToken());
    }

}

/*
 * Shares the meeting invitation by email. On start it builds the text from the current conference
 * and the signed-in user, then opens a chooser for a SENDTO mailto intent with the localized
 * invitation title as subject. When the chooser returns with request code 10001 the screen
 * finishes, so it stays open only as long as the send takes.
 */
package cn.com.torrolio.umeet.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.com.torrolio.umeet.hsedugroup.R;

import com.library.base.base.BaseActivity;
import com.library.base.bean.LoginInfo;
import com.library.base.utils.DateUtils;
import com.library.base.utils.ObjectUtils;
import com.library.base.utils.SecureSessionStore;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public class EmailInviteActivity extends BaseActivity {
    private RelativeLayout layout_loading;

    @Override
    public int getLayoutId() {
        return R.layout.invite_activity;
    }

    public boolean hasToken() {
        return !ObjectUtils.isNull(SecureSessionStore.getInstance().getToken());
    }

    @NonNull
    private String buildInviteText(Context context) {
        // Outside a meeting either lookup gives null and the method returns an empty string, so
        // the email body is then empty.
        CmmConfContext cmmConfContext = ConfMgr.getInstance().getConfContext();
        if (cmmConfContext == null) return "";
        MeetingInfoProtos.MeetingInfoProto item = cmmConfContext.getMeetingItem();
        if (item == null) return "";
        String inviteDetail;

        LoginInfo.UserBean user = SecureSessionStore.getInstance().getUserInfo();
        // Seconds become milliseconds for DateUtils.format; for example, 60 becomes 60000.
        String time = DateUtils.format(item.getStartTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
        String hostName = user != null && user.getName() != null ? user.getName() : "";
        String meetingUrl = "https://meet.example/j/" + item.getMeetingNumber();
        // The password text is added only when the meeting has a password.
        String pwd = ObjectUtils.isNull(item.getPassword()) ? "" : context.getString(R.string.meeting_password, item.getPassword());
        inviteDetail = context.getString(R.string.invite_detail, hostName, item.getTopic(), time, meetingUrl);
        inviteDetail += pwd;
        return inviteDetail;
    }

    public void sendEmail(String topic, String content, String email) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setType("plain/text");
        // The empty mailto: URI leaves the choice of recipient to the mail app the user picks.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, topic);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // Request code 10001 is the one onActivityResult waits for before closing this screen, so
        // the two values must stay the same.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.please_select_the_message_to_send)), 10001);
    }

    @Override
    protected void initData() {
        layout_loading = findViewById(R.id.layout_loading);
        setTitle(getString(R.string.email_to_share));
        // The recipient is passed as an empty string, so the user enters it in the mail app.
        sendEmail(getResources().getString(R.string.umeet_meeting_invitation), buildInviteText(getContext()), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any return for 10001, sent or cancelled, closes the
        // screen.
        if (requestCode == 10001) {
            finish();
        }
    }

    @Override
    public void requestError(String code, String message) {

    }

    public void sendSms(String msg) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:"));
        intent.putExtra("address", "");
        intent.putExtra("sms_body", msg);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app here takes SMS: nothing is sent.
        }
    }
}

/*
 * Shares the meeting invitation by SMS. On start it builds the text from the current conference
 * and the signed-in user, then opens an SMS composer with that text as the body and no recipient.
 * The screen finishes when the composer returns with request code 10002, or at once if no app can
 * take the intent.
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

public class SMSInviteActivity extends BaseActivity {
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
        // the SMS body is then empty.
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

    @Override
    protected void initData() {
        layout_loading = findViewById(R.id.layout_loading);
        setTitle(getString(R.string.sms_share));
        sendSms(buildInviteText(getContext()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any return for 10002, sent or not, closes the screen.
        if (requestCode == 10002) {
            finish();
        }
    }

    @Override
    public void requestError(String code, String message) {

    }

    public void sendSms(String msg) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The smsto: URI with an empty address leaves the recipient for the user to enter.
        intent.setData(Uri.parse("smsto:"));
        intent.putExtra("address", "");
        intent.putExtra("sms_body", msg);
        try {
            // Request code 10002 must match the code checked in onActivityResult.
            startActivityForResult(intent, 10002);
        } catch (ActivityNotFoundException e) {
            // No app here takes SMS, so there is nothing to wait for.
            finish();
        }
    }

}

/*
 * Copies the full meeting invitation to the system clipboard as soon as the screen starts, then
 * closes. The text comes from buildInviteText, which reads the current meeting from ConfMgr and
 * the signed-in user from SecureSessionStore. The screen uses the same layout as the copy-link
 * screen.
 */
package cn.com.torrolio.umeet.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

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

public class CopyMeetingInfoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_copy_browser_link;
    }

    public boolean hasToken() {
        return !ObjectUtils.isNull(SecureSessionStore.getInstance().getToken());
    }

    @NonNull
    private String buildInviteText(Context context) {
        // Outside a meeting either lookup gives null and the method returns an empty string, which
        // initData then copies to the clipboard as it is.
        CmmConfContext cmmConfContext = ConfMgr.getInstance().getConfContext();
        if (cmmConfContext == null) return "";
        MeetingInfoProtos.MeetingInfoProto item = cmmConfContext.getMeetingItem();
        if (item == null) return "";
        String inviteDetail;

        LoginInfo.UserBean user = SecureSessionStore.getInstance().getUserInfo();
        // Start time in seconds becomes milliseconds for DateUtils.format; for example, 60 becomes
        // 60000.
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
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", buildInviteText(this));
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

        // The copy finishes before this call, so closing here loses nothing and the screen never
        // stays open.
        finish();
    }

    @Override
    public void requestError(String code, String message) {

    }
}

/*
 * A screen that does nothing visible. On start it copies the browser join link of the current
 * meeting to the system clipboard, then closes at once. The link is built from the meeting number
 * in ConfMgr's conference context.
 */
package cn.com.torrolio.umeet.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.com.torrolio.umeet.hsedugroup.R;

import com.library.base.base.BaseActivity;
import com.library.base.utils.ObjectUtils;
import com.library.base.utils.SecureSessionStore;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

public class CopyBrowserLinkActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_copy_browser_link;
    }

    public boolean hasToken() {
        return !ObjectUtils.isNull(SecureSessionStore.getInstance().getToken());
    }


    @Override
    protected void initData() {
        String urlLink;
        CmmConfContext cmmConfContext = ConfMgr.getInstance().getConfContext();
        if (cmmConfContext != null) {
            MeetingInfoProtos.MeetingInfoProto item = cmmConfContext.getMeetingItem();
            if (item != null) {
                urlLink = "https://meet.example/wc/" + item.getMeetingNumber() + "/join";
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", urlLink);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
            }
        }

        // finish runs whether or not a meeting was found. With no conference context or meeting
        // item, the screen closes and the clipboard is left unchanged.
        finish();
    }

    @Override
    public void requestError(String code, String message) {

    }

}

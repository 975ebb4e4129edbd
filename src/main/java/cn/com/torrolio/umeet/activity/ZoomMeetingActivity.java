/*
 * Meeting screen that overrides the leave flow and applies the saved language to its context. If()
 * picks between asking and leaving at once. Unless touch exploration is on for a non-host user
 * whose audio type is not 1, it shows a plain confirm dialog when no session token is stored, or
 * the LeaveMenuDialog when one is. Otherwise it reports a leave reason and leaves the call with no
 * prompt. The back key always asks through a confirm dialog handled by DelayedLeaveClickListener.
 */
package cn.com.torrolio.umeet.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;

import cn.com.torrolio.umeet.hsedugroup.R;
import cn.com.torrolio.umeet.leave.LeaveMenuDialog;

import com.library.base.dialog.DialogUtils;
import com.library.base.utils.LocaleUtils;
import com.library.base.utils.ObjectUtils;
import com.library.base.utils.PrefsManager;
import com.library.base.utils.SecureSessionStore;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.ConfLocalHelper;

import us.zoom.sdk.MeetingActivity;
import us.zoom.sdk.ia;

public class ZoomMeetingActivity extends MeetingActivity {
    ia meetingDelegate;

    @Override
	public void If() {
        boolean touchExploration = false;
        AccessibilityManager accessibilityManager = (AccessibilityManager)getSystemService(ACCESSIBILITY_SERVICE);
        // A null manager or disabled service leaves touchExploration false, so the dialog path is used.
        if(accessibilityManager != null && accessibilityManager.isEnabled() && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && accessibilityManager.isTouchExplorationEnabled())
            touchExploration = true;
        CmmUser myself = ConfMgr.getInstance().getMyself();
        // Audio type stays 0 when the user or its audio status is missing, and 0 counts as not 1
        // in the test below.
        long audioType = 0L;
        if(myself!=null) {
        	ConfAppProtos.CmmAudioStatus cmmaudiostatus = myself.getAudioStatusObj();
        	if(cmmaudiostatus!=null)
        		audioType = cmmaudiostatus.getAudiotype();
        }
        // With touch exploration on, a non-host user leaves without any confirmation dialog
        if(!touchExploration || myself == null || myself.isHost() || audioType==1) {
        	// Without a token the user gets only a yes/no prompt, and LeaveMeetingListener
        	// receives the user even when it is null.
        	if(ObjectUtils.isNull(SecureSessionStore.getInstance().getToken())){
                String txtContent = this.getString(R.string.do_you_want_to_leave_current_meeting);
	        	DialogUtils.showConfirm(ZoomMeetingActivity.this,txtContent, new LeaveMeetingListener(this, myself));
        	}else {
        		new LeaveMenuDialog().show(getSupportFragmentManager(), LeaveMenuDialog.class.getName());
	        }
        } else {
            // On the immediate path, conference status 8 or 9 reports leave reason 8 and any other
            // status reports reason 1, before the call is left.
            if (ConfMgr.getInstance().getConfStatus() == 8 || ConfMgr.getInstance().getConfStatus() == 9)
                ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(8), true);
            else
                ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(1), true);
            ConfLocalHelper.leaveCall(this);
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The language has to be applied before super.attachBaseContext, so that the activity
        // resolves its resources from the localized context.
        String language = PrefsManager.getInstance().getLanguage(newBase);
        newBase = LocaleUtils.attachLanguage(newBase, language);
        super.attachBaseContext(newBase);
    }
    @Override
    public void onBackPressed() {
        String txtContent = this.getString(R.string.do_you_want_to_leave_the_current_meeting);
        // Back never leaves directly; the leaving step is left to DelayedLeaveClickListener once
        // the user confirms.
        DialogUtils.showConfirm(this, txtContent, new DelayedLeaveClickListener(this));
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayout() {
		return R.layout.my_meeting_layout;
	}
}

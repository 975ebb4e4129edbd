/*
 * Dialog fragment offering end, leave and leave-with-call choices. onCreateDialog builds its
 * content through createContent, which wires each panel to its click listener and hides panels by
 * role. Non-hosts lose the end panel, and hosts lose the leave panel when the
 * no_leave_meeting_button_for_host preference is set. The leave-with-call panel stays only for
 * audio type 1. The end panel goes through confirmEndMeeting, a second prompt whose positive
 * button ends the call.
 */
package cn.com.torrolio.umeet.leave;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import cn.com.torrolio.umeet.hsedugroup.R;

import com.library.base.dialog.DialogUtils;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.BaseDialog;

public class LeaveMenuDialog extends ZMDialogFragment {
    private static final String TAG = "LeaveMenuDialog";
    public LeaveMenuDialog()
    {
        setCancelable(true);
    }
    private View createContent() {
        // Inflating through a ZMDialog_Material theme wrapper styles the panels with that theme.
        ContextThemeWrapper contextthemewrapper = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View view = View.inflate(contextthemewrapper, R.layout.zm_conf_leave_menu, null);
        View endMeetingPanel = view.findViewById(R.id.panelEndMeeting);
        View leaveMeetingPanel = view.findViewById(R.id.panelLeaveMeeting);
        View leaveWithCallPanel = view.findViewById(R.id.panelLeaveWithCall);
        TextView promptText = view.findViewById(R.id.txtLeavePromt);
        endMeetingPanel.setOnClickListener(new EndMeetingClickListener(this));
        leaveMeetingPanel.setOnClickListener(new LeaveMeetingClickListener(this));
        leaveWithCallPanel.setOnClickListener(new LeaveWithCallClickListener(this));
        CmmUser cmmuser = ConfMgr.getInstance().getMyself();
        // A missing user is treated as a non-host, so the end panel is hidden and the leave prompt
        // is shown.
        if(cmmuser != null && cmmuser.isHost()) {
            if(PreferenceUtil.readBooleanValue("no_leave_meeting_button_for_host", false)) {
                promptText.setText(R.string.zm_alert_confirm_end_conf);
                leaveMeetingPanel.setVisibility(View.GONE);
            } else {
                promptText.setText(R.string.zm_alert_end_conf);
            }
        } else {
            promptText.setText(R.string.zm_alert_leave_conf);
            endMeetingPanel.setVisibility(View.GONE);
        }
        // Audio type defaults to 0 when the user or its audio status is absent, which hides the
        // leave-with-call panel.
        long audioType = 0L;
        if(cmmuser!=null) {
        	ConfAppProtos.CmmAudioStatus cmmaudiostatus = cmmuser.getAudioStatusObj();
        	if(cmmaudiostatus!=null)
        		audioType = cmmaudiostatus.getAudiotype();
        }
        if(audioType != 1)
            leaveWithCallPanel.setVisibility(View.GONE);
        return view;
    }

    /**
     * Needs an attached fragment, since getContext and getActivity supply the message string and
     * the dialog host.
     */
    final void confirmEndMeeting() {
        DialogUtils.showConfirm(this.getActivity(),getContext().
        		getString(R.string.the_meeting_will_be_terminated_after_the_end_of_the_meeting_participants_cannot_continue_to_join), 
        new EndConfirmListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
    	BaseDialog.Builder builder = new BaseDialog.Builder(getActivity()).setCancelable(true).setTheme(R.style.ZMDialog_Material_Transparent).setView(createContent());
        Dialog dialog = builder.create();
        // The builder and the dialog both allow cancelling, so back or a tap outside closes the
        // menu without any action.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}

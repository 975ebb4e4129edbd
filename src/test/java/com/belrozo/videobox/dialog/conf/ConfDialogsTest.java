package com.belrozo.videobox.dialog.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.meetingoptions.MeetingOptions;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.MonitorLogService;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfDialogsTest {
    private ConfActivityNormal activity;
    private MeetingInfoProtos.MeetingInfoProto meeting;

    @Before
    public void inMeeting() {
        activity = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
        meeting = new MeetingInfoProtos.MeetingInfoProto();
        meeting.meetingNumber = 111222333L;
        ConfMgr.getInstance().confContext = new CmmConfContext(meeting);
        ConfMgr.getInstance().myself = new CmmUser();
        ZMConfComponentMgr.getInstance().sharingUrl = null;
        ConfMgr.getInstance().leaveReason = null;
        ConfMgr.getInstance().otherMeetingEnded = false;
    }

    private AlertDialog shown(Class<? extends DialogFragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void cancel(AlertDialog dialog) {
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void endOtherMeetingKeepsThisCallAndCancelLeavesIt() {
        EndOtherMeetingDialog.showDialog(activity.getSupportFragmentManager());
        click(shown(EndOtherMeetingDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ConfMgr.getInstance().otherMeetingEnded);
        assertFalse(activity.isFinishing());

        EndOtherMeetingDialog.showDialog(activity.getSupportFragmentManager());
        cancel(shown(EndOtherMeetingDialog.class));
        assertEquals("17", ConfMgr.getInstance().leaveReason);
        assertFalse(PTApp.getInstance().hasActiveCall());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invitationShowsTheGroupAndDeclines() {
        PTAppProtos.InvitationItem item = new PTAppProtos.InvitationItem();
        item.meetingNumber = 5L;
        item.groupID = "g";
        item.groupName = "Team";
        item.groupmembercount = 3;
        item.fromUserScreenName = "Ann";
        InvitationDialog.showInvitation(activity, item);
        AlertDialog dialog = shown(InvitationDialog.class);
        assertEquals("is calling you in Team (3 members)",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        InvitationDialog.dismissForMeeting(activity, 6L);
        assertNotNull(shown(InvitationDialog.class));
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5L, IntegrationActivity.declinedInvitation.getMeetingNumber());

        IntegrationActivity.declinedInvitation = null;
        InvitationDialog.showInvitation(activity, item);
        shown(InvitationDialog.class);
        InvitationDialog.dismissForMeeting(activity, 5L);
        assertNull(shown(InvitationDialog.class));
        assertNull(IntegrationActivity.declinedInvitation);
    }

    @Test
    public void permissionIsAcknowledged() {
        PermissionDialog.showDialog(activity.getSupportFragmentManager());
        click(shown(PermissionDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.permissionAcknowledged);
    }

    @Test
    public void rejoinLeavesThenJoinsAndTracksTheMeeting() {
        MeetingInfoProtos.MeetingInfoProto other = new MeetingInfoProtos.MeetingInfoProto();
        other.meetingNumber = 444555666L;
        other.type = MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT;
        PTApp.getInstance().getMeetingHelper().meetings.add(other);
        MonitorLogService.events.clear();

        RejoinMeetingDialog.newInstance(other.meetingNumber, null).show(activity.getSupportFragmentManager(),
                RejoinMeetingDialog.class.getName());
        click(shown(RejoinMeetingDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertFalse(PTApp.getInstance().hasActiveCall());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);

        assertEquals(other.meetingNumber, ConfMgr.getInstance().getConfContext().getMeetingItem().getMeetingNumber());
        MeetingOptions record = (MeetingOptions) MonitorLogService.events.get(0);
        assertEquals(3, record.getValue());
        assertTrue(record.getBooleanValues().get(18));
    }

    @Test
    public void shareUrlAddsTheSchemeAndCancelStops() {
        ShareUrlDialog.showDialog(activity.getSupportFragmentManager());
        AlertDialog dialog = shown(ShareUrlDialog.class);
        ((EditText) dialog.findViewById(app.resources.main.R.id.inputurl)).setText("example.com/a");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://example.com/a", ZMConfComponentMgr.getInstance().sharingUrl);

        ShareUrlDialog.showDialog(activity.getSupportFragmentManager());
        cancel(shown(ShareUrlDialog.class));
        assertNull(ZMConfComponentMgr.getInstance().sharingUrl);
    }

    @Test
    public void blankUrlShowsTheMessageAndSharesNothing() {
        ShareUrlDialog.showDialog(activity.getSupportFragmentManager());
        AlertDialog dialog = shown(ShareUrlDialog.class);
        ((EditText) dialog.findViewById(app.resources.main.R.id.inputurl)).setText("  ");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertNull(ZMConfComponentMgr.getInstance().sharingUrl);
        assertEquals("Please enter a valid URL.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void webinarRegistrationLeavesAndOpensTheUrl() {
        meeting.webinarRegUrl = "https://example.com/register";
        ConfMgr.getInstance().confContext.webinar = true;
        new WebinarRegisterDialog().show(activity.getSupportFragmentManager(), WebinarRegisterDialog.class.getName());
        click(shown(WebinarRegisterDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertFalse(PTApp.getInstance().hasActiveCall());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(meeting.webinarRegUrl, opened.getDataString());
    }

    @Test
    public void urlActionRunsOnlyWhenConfirmed() {
        ConfUrlActionDialog.showDialog(activity.getSupportFragmentManager(), "open:x", "Bob");
        click(shown(ConfUrlActionDialog.class), DialogInterface.BUTTON_NEGATIVE);
        assertNull(activity.urlAction);

        ConfUrlActionDialog.showDialog(activity.getSupportFragmentManager(), "open:x", "Bob");
        click(shown(ConfUrlActionDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertEquals("open:x", activity.urlAction);
        assertSame("Bob", activity.urlActionScreenName);
    }
}

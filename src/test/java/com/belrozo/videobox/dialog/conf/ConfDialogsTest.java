/*
 * Opens conference dialogs on ConfActivityNormal and presses their buttons, checking effects
 * recorded on ConfMgr, PTApp, ZMConfComponentMgr, IntegrationActivity and the activity. Before
 * each test the conf context gets a fresh MeetingInfoProto and own user, and the sharing url is
 * cleared. shown() idles and finds a dialog fragment by its class-name tag. press() clicks a
 * button, or cancels the dialog when given 0.
 */
package com.belrozo.videobox.dialog.conf;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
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
    /**
     * Kept as a field and shared with the conf context, so tests can set meeting fields such as
     * webinarRegUrl after setup.
     */
    private final MeetingInfoProto meeting = new MeetingInfoProto();

    @Before
    public void inMeeting() {
        activity = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
        ConfMgr.getInstance().confContext = new CmmConfContext(meeting);
        ConfMgr.getInstance().myself = new CmmUser();
        ZMConfComponentMgr.getInstance().sharingUrl = null;
    }

    private AlertDialog shown(Class<? extends DialogFragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        // Null when no fragment carries the tag, which lets a test assert that a dialog was
        // dismissed.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private void press(AlertDialog dialog, int which) {
        // The DialogInterface button constants are negative, so 0 is free to stand for a cancel.
        if (which == 0) {
            dialog.cancel();
        } else {
            dialog.getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void endOtherMeetingKeepsThisCallAndCancelLeavesIt() {
        EndOtherMeetingDialog.showDialog(activity.getSupportFragmentManager());
        // Confirming ends the other meeting and keeps this call. Cancelling leaves with reason
        // "17" and finishes the activity.
        press(shown(EndOtherMeetingDialog.class), BUTTON_POSITIVE);
        assertTrue(ConfMgr.getInstance().otherMeetingEnded);
        assertFalse(activity.isFinishing());
        EndOtherMeetingDialog.showDialog(activity.getSupportFragmentManager());
        press(shown(EndOtherMeetingDialog.class), 0);
        assertEquals("17", ConfMgr.getInstance().leaveReason);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invitationDeclinesOrIsDismissedForItsMeeting() {
        PTAppProtos.InvitationItem item = new PTAppProtos.InvitationItem();
        item.meetingNumber = 5L;
        item.groupID = "g";
        item.groupName = "Team";
        item.groupmembercount = 3;
        InvitationDialog.showInvitation(activity, item);
        // The message is built from the group name and its member count.
        assertEquals("is calling you in Team (3 members)", message(shown(InvitationDialog.class)));
        // A dismiss for another meeting number (6 against 5) leaves the dialog up. Declining then
        // stores the item as the declined invitation.
        InvitationDialog.dismissForMeeting(activity, 6L);
        press(shown(InvitationDialog.class), BUTTON_NEGATIVE);
        assertSame(item, IntegrationActivity.declinedInvitation);

        IntegrationActivity.declinedInvitation = null;
        InvitationDialog.showInvitation(activity, item);
        shown(InvitationDialog.class);
        // A dismiss for the invitation's own number closes it without recording a decline.
        InvitationDialog.dismissForMeeting(activity, 5L);
        assertNull(shown(InvitationDialog.class));
        assertNull(IntegrationActivity.declinedInvitation);
    }

    @Test
    public void permissionIsAcknowledged() {
        PermissionDialog.showDialog(activity.getSupportFragmentManager());
        press(shown(PermissionDialog.class), BUTTON_POSITIVE);
        assertTrue(activity.permissionAcknowledged);
    }

    @Test
    public void rejoinWaitsForTheLeaveThenJoinsAndTracksTheMeeting() {
        MeetingInfoProto other = new MeetingInfoProto();
        other.meetingNumber = 444555666L;
        other.type = MeetingInfoProto.MeetingType.REPEAT;
        // The meeting must be in the helper's list for the rejoin to find it.
        PTApp.getInstance().getMeetingHelper().meetings.add(other);
        MonitorLogService.events.clear();
        RejoinMeetingDialog.newInstance(other.meetingNumber, null).show(activity.getSupportFragmentManager(),
                RejoinMeetingDialog.class.getName());
        press(shown(RejoinMeetingDialog.class), BUTTON_POSITIVE);
        // The current call ends at once, and the join follows only after the 100 ms wait.
        assertFalse(PTApp.getInstance().hasActiveCall());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(other.meetingNumber, ConfMgr.getInstance().getConfContext().getMeetingItem().getMeetingNumber());
        MeetingOptions record = (MeetingOptions) MonitorLogService.events.get(0);
        // The logged record carries value 3 with flag 18 set for this rejoin.
        assertEquals(3, record.getValue());
        assertTrue(record.getBooleanValues().get(18));
    }

    @Test
    public void shareUrlNeedsTextAddsTheSchemeAndCancelStops() {
        for (String input : new String[] {"  ", "example.com/a"}) {
            ShareUrlDialog.showDialog(activity.getSupportFragmentManager());
            AlertDialog dialog = shown(ShareUrlDialog.class);
            ((EditText) dialog.findViewById(app.resources.main.R.id.inputurl)).setText(input);
            press(dialog, BUTTON_POSITIVE);
        }
        // Index 1 is the error dialog: it opened between the first and second share dialogs.
        assertEquals("Please enter a valid URL.", message(ShadowDialog.getShownDialogs().get(1)));
        assertEquals("http://example.com/a", ZMConfComponentMgr.getInstance().sharingUrl);
        ShareUrlDialog.showDialog(activity.getSupportFragmentManager());
        // Cancelling clears the sharing url set above.
        press(shown(ShareUrlDialog.class), 0);
        assertNull(ZMConfComponentMgr.getInstance().sharingUrl);
    }

    @Test
    public void webinarRegistrationLeavesAndOpensTheUrl() {
        meeting.webinarRegUrl = "https://example.com/register";
        new WebinarRegisterDialog().show(activity.getSupportFragmentManager(), WebinarRegisterDialog.class.getName());
        // Confirming leaves the call and opens the meeting's registration url with ACTION_VIEW.
        press(shown(WebinarRegisterDialog.class), BUTTON_POSITIVE);
        assertFalse(PTApp.getInstance().hasActiveCall());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(meeting.webinarRegUrl, opened.getDataString());
    }

    @Test
    public void urlActionRunsOnlyWhenConfirmed() {
        // The negative press runs first, and the null check at the top of the next pass proves it
        // set nothing. Only the positive press stores the action and screen name.
        for (int button : new int[] {BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
            assertNull(activity.urlAction);
            ConfUrlActionDialog.showDialog(activity.getSupportFragmentManager(), "open:x", "Bob");
            press(shown(ConfUrlActionDialog.class), button);
        }
        assertEquals("open:x", activity.urlAction);
        assertEquals("Bob", activity.urlActionScreenName);
    }
}

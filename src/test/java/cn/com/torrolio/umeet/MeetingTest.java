/*
 * Drives the meeting flows with microphone and camera already granted. The join form and the
 * preview screen both start ZoomMeetingActivity, and the tests then read the joined user and the
 * meeting item back through ConfMgr. enter() joins, or as host starts, meeting 123456789 through
 * MeetingHelper, then builds the in-meeting screen from the intent it started. leaveMenu and
 * confirm run the main looper before acting on the leave dialog fragment or on the latest alert.
 * Statuses listens on the default EventBus and records each MeetingEndStatus posted while leaving
 * or ending.
 */
package cn.com.torrolio.umeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import cn.com.torrolio.umeet.activity.AddMeetingActivity;
import cn.com.torrolio.umeet.activity.CopyMeetingInfoActivity;
import cn.com.torrolio.umeet.activity.PreviewMeetingActivity;
import cn.com.torrolio.umeet.activity.SMSInviteActivity;
import cn.com.torrolio.umeet.activity.ZoomMeetingActivity;
import cn.com.torrolio.umeet.hsedugroup.R;
import cn.com.torrolio.umeet.leave.LeaveMenuDialog;
import cn.com.torrolio.umeet.navigation.MeetingHelper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.library.base.bean.JoinMeetingParams;
import com.library.base.bean.MeetingEndStatus;
import com.library.base.bean.StartMeetingParams;
import com.library.base.utils.PrefsManager;
import com.library.base.utils.SecureSessionStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.ZoomSDK;

/**
 * Joining from the form or the preview into the meeting stand-in, leaving it, and the invite text.
 */
public class MeetingTest extends AppTestBase {

    @Before
    public void grantMicrophoneAndCamera() {
        // Granted before each test, so no flow stops at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @Test
    public void joinFromTheFormOpensTheMeetingWithTheTypedNumberAndName() {
        // The camera default is switched off, so the joined user is expected to have video off.
        PrefsManager.getInstance().setCameraSet(false);
        AddMeetingActivity form = Robolectric.buildActivity(AddMeetingActivity.class).setup().get();
        // The id field takes a whole meeting link. The test expects the number 123456789 to be
        // taken from it and the name " Tom " to be trimmed to "Tom".
        type(form, R.id.et_meeting_id, "https://meet.example/j/123456789");
        type(form, R.id.et_meeting_name, " Tom ");
        assertTrue(form.findViewById(R.id.btn_add_meeting).isEnabled());
        form.findViewById(R.id.btn_add_meeting).performClick();
        awaitStarted(ZoomMeetingActivity.class);
        CmmUser myself = ConfMgr.getInstance().getMyself();
        assertEquals(123456789L, ConfMgr.getInstance().getConfContext().getMeetingItem().getMeetingNumber());
        assertEquals("Tom", myself.screenName);
        assertFalse(myself.videoOn);
        assertEquals(0, myself.getAudioStatusObj().getAudiotype());
    }

    @Test
    public void theJoinFormChecksTheIdThenTheName() {
        AddMeetingActivity form = Robolectric.buildActivity(AddMeetingActivity.class).setup().get();
        // Each row holds an id, a name and the toast expected for them. The id checks come first:
        // empty, non-digits, 8 digits, then a link whose number is too short. The name checks
        // follow: empty, and 21 characters, one past the 20 the message names.
        String[][] cases = {
                {"", "Tom", app.getString(R.string.please_input_meeting_id)},
                {"12345abc", "Tom", app.getString(R.string.please_enter_the_correct_meeting_id)},
                {"12345678", "Tom", app.getString(R.string.the_length_of_the_meeting_is_9_to_11)},
                {"https://meet.example/j/12", "Tom", app.getString(R.string.please_enter_the_correct_meeting_url)},
                {"123456789", "", app.getString(R.string.please_enter_the_display_name)},
                {"123456789", "abcdefghijklmnopqrstu", app.getString(R.string.display_name_length_cannot_be_greater_than_20)},
        };
        for (String[] c : cases) {
            type(form, R.id.et_meeting_id, c[0]);
            type(form, R.id.et_meeting_name, c[1]);
            form.findViewById(R.id.btn_add_meeting).performClick();
            awaitToast(c[2]);
        }
        // No row, valid or not in its own way, may start an activity.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void previewSwitchesTurnTheFlagsThenJoin() {
        JoinMeetingParams params = new JoinMeetingParams();
        // The number is passed as a string in the "joinMeetingParams" extra.
        params.setMeetingNumber("987654321");
        params.setDisplayName("Ann");
        PreviewMeetingActivity preview = Robolectric.buildActivity(PreviewMeetingActivity.class,
                new Intent().putExtra("joinMeetingParams", params)).setup().get();
        // One click on the video switch. After joining, the user is expected to have video off and
        // the preview to be finishing.
        preview.findViewById(R.id.cb_switch_video).performClick();
        preview.findViewById(R.id.btn_enter_meeting).performClick();
        awaitStarted(ZoomMeetingActivity.class);
        assertFalse(ConfMgr.getInstance().getMyself().videoOn);
        assertEquals("Ann", ConfMgr.getInstance().getMyself().screenName);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theLeaveMenuLeavesOrEndsAndPostsTheStatus() {
        // A token is set here; without one the test further below expects a confirmation dialog
        // instead of this menu.
        SecureSessionStore.getInstance().setToken("token");
        Statuses statuses = new Statuses();
        // Unregistered in finally, so a failed assertion does not leave this subscriber on the
        // shared default bus.
        EventBus.getDefault().register(statuses);
        try {
            ZoomMeetingActivity meeting = enter(false);
            ConfMgr.getInstance().getMyself().audioStatus.audiotype = 1;
            meeting.findViewById(R.id.btnLeaveZoomMeeting).performClick();
            // The menu is fetched again before each panel is clicked, because leaveMenu idles the
            // looper first so that the fragment shown by the last click is attached.
            leaveMenu(meeting).getDialog().findViewById(R.id.panelLeaveWithCall).performClick();
            assertEquals(52, ConfMgr.getInstance().lastConfCmd);
            leaveMenu(meeting).getDialog().findViewById(R.id.panelLeaveMeeting).performClick();
            assertTrue(meeting.isFinishing());
            assertEquals("1", ConfMgr.getInstance().leaveReason);

            // The second meeting is entered as host. Its end panel needs a confirmation, after
            // which the current user is cleared.
            meeting = enter(true);
            meeting.If();
            leaveMenu(meeting).getDialog().findViewById(R.id.panelEndMeeting).performClick();
            confirm();
            assertTrue(meeting.isFinishing());
            assertNull(ConfMgr.getInstance().getMyself());
            // Exactly two statuses in this order: LEAVE from the first meeting, then END from the
            // second.
            assertEquals(List.of(MeetingEndStatus.MEETING_STATUS_LEAVE, MeetingEndStatus.MEETING_STATUS_END), statuses.received);
        } finally {
            EventBus.getDefault().unregister(statuses);
        }
    }

    @Test
    public void withoutATokenLeavingIsConfirmedAndBackLeavesAfterTheDelay() {
        ZoomMeetingActivity meeting = enter(false);
        meeting.If();
        confirm();
        assertTrue(meeting.isFinishing());

        meeting = enter(false);
        // Back is confirmed, but the screen finishes only after a delay. Advancing the clock by
        // 800 ms lets that delayed finish run.
        meeting.onBackPressed();
        confirm();
        assertFalse(meeting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(meeting.isFinishing());
    }

    @Test
    public void theInviteTextHoldsTheMeetingsNumberAndPassword() {
        enter(false);
        // The password is set after entering, on the item the invite generator reads.
        ConfMgr.getInstance().getConfContext().getMeetingItem().password = "2468";
        // The generated text is expected to contain the meeting link and to end with the password.
        String text = ZoomSDK.getInstance().getInviteContentGenerator().genSmsContent(app, 0, "", "", "", "");
        assertTrue(text, text.contains("https://meet.example/j/123456789") && text.endsWith("2468"));

        // Building this screen copies the same invite text to the clipboard and finishes it at
        // once.
        CopyMeetingInfoActivity copy = Robolectric.buildActivity(CopyMeetingInfoActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(copy.isFinishing());
    }

    @Test
    public void theSmsInviteClosesWhereNoAppTakesSms() {
        // With activity checking on, starting an intent that no activity handles throws
        // ActivityNotFoundException. That is the case the SMS invite screen is expected to answer
        // by finishing.
        shadowOf(app).checkActivities(true);
        assertTrue(Robolectric.buildActivity(SMSInviteActivity.class).setup().get().isFinishing());
    }

    /**
     * Joins (or as host starts) meeting 123456789 and opens the in-meeting screen the stand-in
     * starts.
     */
    private ZoomMeetingActivity enter(boolean host) {
        // Both parameter sets are built, but only the one matching host is used.
        JoinMeetingParams join = new JoinMeetingParams();
        StartMeetingParams start = new StartMeetingParams();
        join.setMeetingNumber("123456789");
        start.setMeetingNumber("123456789");
        MeetingHelper helper = new MeetingHelper();
        // Expects 0 from whichever call is made.
        assertEquals(0, host ? helper.startMeeting(app, start) : helper.joinMeeting(app, join));
        Intent intent = awaitStarted(ZoomMeetingActivity.class);
        // The screen is built with the intent the helper started, so it receives that intent's
        // extras.
        return Robolectric.buildActivity(ZoomMeetingActivity.class, intent).setup().get();
    }

    private static void confirm() {
        // Presses the positive button of the most recent alert, then idles so that work posted by
        // the click runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment leaveMenu(ZoomMeetingActivity meeting) {
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag equal to LeaveMenuDialog's class name. The result is
        // null when no menu is shown.
        return (DialogFragment) meeting.getSupportFragmentManager().findFragmentByTag(LeaveMenuDialog.class.getName());
    }

    public static class Statuses {
        final List<MeetingEndStatus> received = new ArrayList<>();

        @Subscribe
        public void onStatus(MeetingEndStatus status) {
            received.add(status);
        }
    }
}

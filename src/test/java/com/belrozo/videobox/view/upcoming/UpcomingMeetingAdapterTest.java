/*
 * Checks how UpcomingMeetingAdapter fills and reuses a meeting row. The button reads Start, Join
 * or Back, depending on whether the user can start the meeting and whether it is the conference
 * set in ConfMgr. The time view shows only when a start time is set. The click listener receives
 * the button, whose tag is the row's item.
 */
package com.belrozo.videobox.view.upcoming;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import common.res.base.R;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UpcomingMeetingAdapterTest {

    private static ScheduledMeetingItem meeting(long number, boolean canStart, boolean online) {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        item.meetingNo = number;
        // A nonzero start time, so each row shows a time unless a test clears it.
        item.realStartTime = 1700000000000L;
        item.mIsCanStartMeetingForMySelf = canStart;
        item.mIsZoomMeeting = online;
        return item;
    }

    @Test
    public void reusedRowsOfferStartJoinOrBackAndShowTheirTimeIfAny() {
        MeetingInfoProtos.MeetingInfoProto active = new MeetingInfoProtos.MeetingInfoProto();
        active.meetingNumber = 3;
        // Meeting 3 is made the current conference with a user present, so its row offers Back.
        ConfMgr.getInstance().confContext = new CmmConfContext(active);
        ConfMgr.getInstance().myself = new CmmUser();
        View[] clicked = new View[1];
        UpcomingMeetingAdapter adapter = new UpcomingMeetingAdapter(RuntimeEnvironment.getApplication(), v -> clicked[0] = v);
        // Not online and with start time 0: the button is hidden and the time made invisible.
        ScheduledMeetingItem noTime = meeting(4, true, false);
        noTime.realStartTime = 0;
        adapter.setItems(Arrays.asList(meeting(1, true, true), meeting(2, false, true), meeting(3, true, true), noTime));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        Button button = row.findViewById(R.id.btnStart);
        TextView time = row.findViewById(R.id.txtTime);
        assertEquals("Start", button.getText().toString());
        assertEquals("Meeting ID: 1", ((TextView) row.findViewById(R.id.txtMeetingId)).getText().toString());
        // The formatted time spans two lines.
        assertTrue(time.getText().toString().contains("\n"));
        button.performClick();
        // The clicked view's tag is the very item at position 0.
        assertSame(adapter.getItem(0), clicked[0].getTag());

        // Hidden by hand to show that filling a reused row makes the time visible again.
        time.setVisibility(View.INVISIBLE);
        // A row passed in is filled and returned, not inflated anew.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals(View.VISIBLE, time.getVisibility());
        // This user cannot start meeting 2, so the button offers Join.
        assertEquals("Join", button.getText().toString());
        adapter.getView(2, row, parent);
        assertEquals("Back", button.getText().toString());
        adapter.getView(3, row, parent);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.INVISIBLE, time.getVisibility());
    }
}

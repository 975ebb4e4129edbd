/*
 * Hosts SessionListFragment in a bare FragmentActivity with sessions placed in the shared
 * messenger's map, and reaches its adapter through the sessionList RecyclerView. Rows are ordered
 * newest last message first, and a row tap reports the session's id and name to the listener.
 * Edited or revoked message events update their row only once the main looper runs forward 2000
 * ms, which leaves pendingSessionIds empty. A group disband event and the back button both finish
 * the activity.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.main.R;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SessionListFragmentTest {
    private FragmentActivity activity;
    private SessionListFragment fragment;
    private SessionListAdapter adapter;
    private String tapped;

    private static ZoomChatSession session(String id, String name, long time) {
        ZoomChatSession session = new ZoomChatSession();
        session.sessionId = id;
        session.sessionName = name;
        session.lastMessageTime = time;
        // Stores the session in the messenger map so the fragment can find it.
        PTApp.getInstance().getZoomMessenger().sessions.put(id, session);
        return session;
    }

    @Before
    public void showSessions() {
        // The messenger map is shared across tests, so it is cleared first.
        PTApp.getInstance().getZoomMessenger().sessions.clear();
        session("s1", "Alpha", 1);
        session("s2", "Beta", 2);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SessionListFragment();
        // The listener records taps as "id:name" for the tap test to read.
        fragment.setSessionClickListener((id, name) -> tapped = id + ":" + name);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        adapter = (SessionListAdapter) ((RecyclerView) fragment.requireView().findViewById(R.id.sessionList)).getAdapter();
    }

    @Test
    public void rowsComeFromTheMessengerAndATapIsReported() {
        // Beta, with lastMessageTime 2, comes before Alpha at 1.
        assertEquals("Beta", adapter.getItem(0).getTitle());
        RecyclerView list = fragment.requireView().findViewById(R.id.sessionList);
        // Lays out the list so view holders exist; without layout,
        // findViewHolderForAdapterPosition finds none.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("s1:Alpha", tapped);
    }

    @Test
    public void editedOrRevokedMessageRefreshesItsSessionRowOnTheNextPoll() {
        // The new name is stored before the event, so the refresh reads it from the messenger.
        PTApp.getInstance().getZoomMessenger().getSessionById("s1").sessionName = "Alpha edited";
        ZoomMessengerUI.getInstance().fire(l -> l.Indicate_EditMessageResultIml("s1", "msg-9", "e", 0, 0, true));
        // The row does not change at once; 2000 ms of looper time lets the pending refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
        assertEquals("Alpha edited", adapter.getItem(1).getTitle());
        assertTrue(fragment.pendingSessionIds.isEmpty());
        PTApp.getInstance().getZoomMessenger().getSessionById("s1").sessionName = "Alpha revoked";
        ZoomMessengerUI.getInstance().fire(l -> l.Indicate_RevokeMessageResult("s1", "msg-9", "r", "u", 0, 0, true));
        shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
        assertEquals("Alpha revoked", adapter.getItem(1).getTitle());
    }

    @Test
    public void manyPendingSessionsReloadTheWholeList() {
        // 21 new sessions have times 10 to 30, so with the two existing ones there are 23 rows,
        // and New 20, at time 30, comes first.
        for (int i = 0; i < 21; i++) {
            fragment.onSessionUpdated(session("n" + i, "New " + i, 10 + i).sessionId);
        }
        shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
        assertEquals(23, adapter.getItemCount());
        assertEquals("New 20", adapter.getItem(0).getTitle());
    }

    @Test
    public void disbandedGroupShowsAToastAndCloses() {
        // The toast names the group Team, and the activity then finishes.
        ZoomMessengerUI.getInstance().fire(l -> l.On_NotifyGroupDestroy("g1", "Team", 0));
        assertEquals("The group Team has been disbanded by the admin.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        fragment.requireView().findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}

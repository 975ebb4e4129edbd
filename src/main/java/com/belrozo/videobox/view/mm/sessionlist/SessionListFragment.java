/*
 * Shows the messenger's chat sessions in a RecyclerView and keeps its rows current. onCreateView
 * loads every session and registers a messenger listener, whose events arrive as onSessionUpdated,
 * onConnectReturn and On_NotifyGroupDestroy. Updated ids gather in pendingSessionIds, and
 * refreshRunnable is posted on the main thread in onResume and removed in onPause. updateSession
 * and reloadAllSessions need onCreateView to have run first, since it creates the adapter.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.main.R;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.ptapp.mm.ZMSortUtil;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.SessionListItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The messenger's chat sessions as a list to pick one from. Messenger events collect the ids of
 * the sessions to refresh, and a poll every 2 seconds refreshes them.
 */
public class SessionListFragment extends Fragment {
    /**
     * LinkedHashSet keeps one entry per id, in first-update order, so a session updated three
     * times between polls is queued once.
     */
    final Set<String> pendingSessionIds = new LinkedHashSet<>();
    /**
     * The handler uses the main looper, so the runnable runs on the UI thread, where the adapter
     * can be changed.
     */
    final Handler refreshHandler = new Handler(Looper.getMainLooper());
    final Runnable refreshRunnable = new PendingRefreshRunnable(this);
    private final MessengerUiListener messengerListener = new MessengerUiListener(this);
    @Nullable
    private SessionListAdapter.SessionClickListener sessionClickListener;
    private SessionListAdapter adapter;

    /**
     * Is told the id and title of the session tapped; set it before the fragment is shown.
     */
    public void setSessionClickListener(@Nullable SessionListAdapter.SessionClickListener listener) {
        // This field is read only in onCreateView, so a listener set later does not reach the
        // adapter until the view is created again.
        this.sessionClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_session_list, container, false);
        view.findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));
        adapter = new SessionListAdapter(requireContext());
        adapter.setParentFragment(this);
        adapter.setItemClickListener(sessionClickListener);
        RecyclerView sessionList = view.findViewById(R.id.sessionList);
        sessionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        sessionList.setAdapter(adapter);
        // This runs after the adapter is set on the list, because reloadAllSessions hands its
        // sorted items to that adapter.
        reloadAllSessions();
        ZoomMessengerUI.getInstance().addListener(messengerListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        ZoomMessengerUI.getInstance().removeListener(messengerListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The runnable is posted once, 2000 ms after resume, and onPause removes it so that it
        // does not run while the fragment is paused.
        refreshHandler.postDelayed(refreshRunnable, 2000);
    }

    @Override
    public void onPause() {
        refreshHandler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    /**
     * Closes the list; with finishActivity the host screen closes with it.
     */
    void finishFragment(boolean finishActivity) {
        Activity activity = getActivity();
        if (finishActivity && activity != null) {
            // When both cases apply, finishing the activity takes precedence. Otherwise an
            // attached fragment removes itself, allowing state loss so the commit does not throw
            // after the state has been saved.
            activity.finish();
        } else if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    void onSessionUpdated(String sessionId) {
        // Only the id is recorded here, and the adapter is not touched.
        pendingSessionIds.add(sessionId);
    }

    void updateSession(String sessionId) {
        adapter.refreshSession(sessionId);
    }

    void reloadAllSessions() {
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        List<SessionListItem> items = new ArrayList<>();
        if (messenger != null) {
            // Sessions are read by index up to the messenger's count, and an index for which
            // fromSession returns null adds no row.
            for (int i = 0; i < messenger.getChatSessionCount(); i++) {
                ZoomChatSession session = messenger.getSessionAt(i);
                SessionListItem item = SessionListItem.fromSession(session, messenger, getContext(), true);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // With no messenger, an empty list is passed to the adapter.
        adapter.setData(ZMSortUtil.sortSessions(items));
    }

    void On_NotifyGroupDestroy(String groupId, String groupName, long timestamp) {
        new GroupDisbandedAction(this, "On_NotifyGroupDestroy", groupName).run(null);
    }

    /**
     * A connection made again (0) may bring sessions that changed meanwhile.
     */
    void onConnectReturn(int ret) {
        // Any non-zero ret leaves the list as it is.
        if (ret == 0) {
            reloadAllSessions();
        }
    }
}

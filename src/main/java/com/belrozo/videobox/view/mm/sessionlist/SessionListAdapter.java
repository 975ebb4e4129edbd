/*
 * Holds the session list shown in a RecyclerView and binds each SessionListItem into a
 * SessionViewHolder inflated from the chat list item layout. setData swaps in a whole list.
 * refreshSession rebuilds the entries for one session id from the messenger and re-sorts them.
 * Both notify the view of a full data change. Row clicks are routed through
 * SessionItemClickListener, which reads sessions and mListener directly and reports the session id
 * and title to the registered SessionClickListener.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.main.R;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZMSortUtil;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.SessionListItem;

import java.util.List;

import us.zoom.androidlib.util.CollectionsUtil;
import us.zoom.androidlib.util.StringUtil;

public class SessionListAdapter extends RecyclerView.Adapter<SessionViewHolder> {
    @NonNull
    private static String TAG = SessionListFragment.class.getSimpleName();

    /**
     * Null until setData is called; a null list yields zero items.
     */
    List<SessionListItem> sessions;

    SessionClickListener mListener;

    private Context mContext;
    private SessionListFragment mParentFragment;

    public SessionListAdapter(Context context) {
        super();
        mContext = context;
    }

    private boolean isParentResumed() {
        if (mParentFragment == null) {
            return false;
        }
        return mParentFragment.isResumed();
    }


    public void setParentFragment(SessionListFragment fragment) {
        mParentFragment = fragment;
    }

    @Nullable
    public SessionListItem getItem(int position) {
        // Out-of-range positions return null rather than throwing; with three items, only
        // positions 0 to 2 return an item.
        if (sessions == null || position < 0 || position > sessions.size() - 1) {
            return null;
        }
        return sessions.get(position);
    }

    @Override
    public int getItemCount() {
        if (sessions == null) {
            return 0;
        }
        return sessions.size();
    }

    public void setData(List<SessionListItem> data) {
        // The list is kept by reference, and refreshSession may replace its elements with set, so
        // it must allow element replacement.
        sessions = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(SessionClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_file_chat_list_item, parent, false);
        return new SessionViewHolder(view, mContext);
    }


    @Override
    public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
        holder.bind(sessions.get(position));
        // Rows bound before a listener is registered get no click handler until they are bound
        // again.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new SessionItemClickListener(this, position));
        }
    }

    public interface SessionClickListener {
        void onSessionClick(String sessionId,String sessionName);
    }

    /**
     * Rebuilds the item of the given session from the messenger and re-sorts the list if it changed.
     */
    public void refreshSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId) || CollectionsUtil.isCollectionEmpty(sessions)) {
            return;
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        boolean isUpdated = false;
        // Every item with a matching id is rebuilt, not just the first. Items whose session is
        // gone or cannot be rebuilt keep their old data.
        for (int i = 0; i < sessions.size(); i++) {
            SessionListItem item = sessions.get(i);
            if (item != null && StringUtil.isSameString(item.getSessionId(),sessionId)) {
                ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
                if (session == null) {
                    continue;
                }
                SessionListItem newItem = SessionListItem.fromSession(session, zoomMessenger, mContext, true);
                if (newItem != null) {
                    sessions.set(i, newItem);
                    isUpdated = true;
                }
            }
        }
        if (isUpdated) {
            // If sorting yields nothing, the old list is kept and no change is announced.
            List<SessionListItem> sessionItemList = ZMSortUtil.sortSessions(sessions);
            if (CollectionsUtil.isCollectionEmpty(sessionItemList)) {
                return;
            }
            this.sessions = sessionItemList;
            notifyDataSetChanged();
        }
    }
}

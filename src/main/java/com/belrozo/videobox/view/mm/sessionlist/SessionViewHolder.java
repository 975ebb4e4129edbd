/*
 * Holds the title view of one session row, which is looked up once when the holder is created and
 * then set from a SessionListItem on every bind.
 */
package com.belrozo.videobox.view.mm.sessionlist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.main.R;

import com.belrozo.videobox.view.mm.SessionListItem;

/**
 * One row of the session list: the session's title.
 */
class SessionViewHolder extends RecyclerView.ViewHolder {
    private final TextView txtTitle;

    SessionViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.txtTitle);
    }

    void bind(SessionListItem item) {
        // The item must not be null.
        txtTitle.setText(item.getTitle());
    }
}

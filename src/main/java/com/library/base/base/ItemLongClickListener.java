/*
 * Forwards a row long-press to the adapter's listener's onItemLongClick with the holder's current
 * layout position.
 */
package com.library.base.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemLongClickListener(BaseRecyclerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
        }
        // Returning true consumes the long press even without a listener, so no click follows it.
        return true;
    }
}

/*
 * Generic RecyclerView adapter over a mutable list of items of type D; subclasses supply the
 * ViewHolder and the binding. onCreateViewHolder inflates layoutId and passes it to
 * createViewHolder. onBindViewHolder attaches click and long-click listeners that forward to
 * onItemClickListener, then calls onBindItem. Each method that changes the list then calls
 * notifyDataSetChanged.
 */
package com.library.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerAdapter 基础封装
 */
public abstract class BaseRecyclerAdapter<D, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    protected Context context; //上下文对象

    protected List<D> items; //适配器的数据源
    private int layoutId; //子项布局
    /**
     * Package-private so the two listener classes read it at click time; a listener set after
     * binding still receives clicks on rows already shown.
     */
    OnItemClickListener onItemClickListener;

    //适配器构造方法
    public BaseRecyclerAdapter(Context context, List<D> items, int layoutId) {
        this.context = context;
        // The reference is kept as is, so clearItems and addItems change the caller's list too.
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * The old list is emptied first, unless it is the given list. The given list then becomes the
     * data source itself, so later changes to it show up in the adapter.
     */
    public void setItems(List<D> items) {
        if (this.items != items) this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }


    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {

        // New listener objects are attached on every bind, replacing those of the row's previous
        // item.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        // A position past the end gives a null item: with 3 items, position 3 fails 2 >= 3, so
        // onBindItem receives null.
        onBindItem(holder, position, items.size() - 1 >= position ? items.get(position) : null);
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public void addItems(List<D> items) {
        // Appends at the end and redraws every row, not just the new ones.
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    protected abstract void onBindItem(T holder, int position, D item);

    protected abstract T createViewHolder(View view);


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}

/*
 * Toggles the selection of one grid item. It keeps the item's flag, the cell's check box and mask,
 * and the shared selected list from MediaManager in step, then reports the change to the adapter's
 * listener.
 */
package com.library.base.photopicker.adapter;

import android.view.View;
import android.widget.Toast;

import com.library.base.photopicker.utils.MediaManager;

/**
 * Description: 选中状态的点击回调
 */
class SelectClickListener implements View.OnClickListener {
    final MediaGridAdapter adapter;
    final int position;
    final MediaGridAdapter.ViewHolder holder;

    SelectClickListener(MediaGridAdapter adapter, int position, MediaGridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Deselecting is always allowed; selecting is refused once the shared list already holds
        // maxSelectCount items.
        if (adapter.beans.get(position).isSelected()) {
            holder.checkBox.setSelected(false);
            holder.selectedMask.setVisibility(View.GONE);
            adapter.beans.get(position).setIsSelected(false);
            MediaManager.getSelectedMediaBeans().remove(adapter.beans.get(position));
        } else {
            if (MediaManager.getSelectedMediaBeans().size() >= adapter.maxSelectCount) {
                Toast.makeText(adapter.mContext, "只能选取" + adapter.maxSelectCount + "张", Toast.LENGTH_LONG).show();
                // Returns before touching any state, so the listener is not told about a refused
                // click.
                return;
            }
            holder.checkBox.setSelected(true);
            holder.selectedMask.setVisibility(View.VISIBLE);
            // 先移除再添加，避免重复加入已选列表
            MediaManager.getSelectedMediaBeans().remove(adapter.beans.get(position));
            MediaManager.getSelectedMediaBeans().add(adapter.beans.get(position));
            adapter.beans.get(position).setIsSelected(true);
        }

        if (adapter.listener != null) {
            // Reports the position, the item id and the flag as it now stands.
            adapter.listener.onSelectionChanged(position, adapter.beans.get(position).getId(), adapter.beans.get(position).isSelected());
        }
    }
}

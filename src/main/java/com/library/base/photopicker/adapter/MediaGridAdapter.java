/*
 * Feeds a RecyclerView grid from a MediaBean list, with an optional camera cell in front.
 * onBindViewHolder maps positions through getListIndex, which applies the same one-cell camera
 * offset as getItemCount and getItemViewType. Each bind attaches new click listeners that receive
 * this adapter and the list index. The host's PhotoGridListener, the folder name and the max count
 * are kept in package-visible fields those listener classes can reach.
 */
package com.library.base.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.R;
import com.library.base.photopicker.utils.ImageLoader;
import com.library.base.photopicker.beans.MediaBean;

import java.io.File;
import java.util.List;

/**
 * The picker's grid: an optional camera cell at adapter position 0, then one cell per image of
 * the list it was given (the same list object, refilled on a folder switch).
 */
public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    Context mContext;
    String floderName;
    List<MediaBean> beans;
    int maxSelectCount;
    PhotoGridListener listener;
    private boolean showCamera;

    public MediaGridAdapter(Context context, String floderName, List<MediaBean> beans, PhotoGridListener listener) {
        this.mContext = context;
        this.floderName = floderName;
        this.beans = beans;
        this.listener = listener;
    }

    /**
     * Nothing is notified here: the camera cell appears or goes, and every position shifts by one,
     * only when the caller refreshes the adapter.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setMaxNum(int maxNum) {
        maxSelectCount = maxNum;
    }

    public void setFloderName(String floderName) {
        this.floderName = floderName;
    }

    public void setMediaBeans(List<MediaBean> beans) {
        this.beans = beans;
    }

    public List<MediaBean> getMediaBeans() {
        return beans;
    }

    /**
     * The list index shown at an adapter position, or null for the camera cell and for positions
     * outside the list (such as RecyclerView.NO_POSITION).
     */
    public Integer getListIndex(int adapterPosition) {
        // With the camera shown, adapter position 0 gives -1 (null) and position 3 gives list
        // index 2. Without it, positions equal indexes.
        int index = showCamera ? adapterPosition - 1 : adapterPosition;
        return index >= 0 && index < beans.size() ? index : null;
    }

    @Override
    public int getItemCount() {
        // For example, 10 images plus the camera cell make 11 items.
        return beans.size() + (showCamera ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_CAMERA) {
            // RecyclerView.ViewHolder is abstract, so the camera cell uses an empty anonymous
            // subclass.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.photo_item_camera, parent, false)) {
            };
        }
        return new ViewHolder(inflater.inflate(R.layout.photo_item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Integer index = getListIndex(position);
        // Only the camera cell gets here. Returning before the cast matters, because its holder is
        // not this class's ViewHolder.
        if (index == null) {
            holder.itemView.setOnClickListener(new CallbackClickListener(this));
            return;
        }
        ViewHolder cell = (ViewHolder) holder;
        MediaBean bean = beans.get(index);
        ImageLoader.loadFile(cell.thumbnail, new File(bean.getRealPath()));
        // The check mark and the mask are both set from the bean's flag on each bind, so a
        // recycled cell drops the state of the image it showed before.
        cell.checkBox.setSelected(bean.isSelected());
        cell.selectedMask.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        // Listeners are rebuilt on every bind because holders are recycled, and one kept from an
        // earlier bind would act on another index. They get the list index, not the adapter
        // position.
        cell.checkBox.setOnClickListener(new SelectClickListener(this, index, cell));
        cell.itemView.setOnClickListener(new PreviewClickListener(this, index));
    }

    public interface PhotoGridListener {
        void openCamera();

        void onSelectionChanged(int type, int selectCount, boolean isSelect);
    }

    /**
     * Looks up the three views once per inflated cell, so each bind only fills them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final ImageView checkBox;
        final View selectedMask;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.photo_thumbnail);
            checkBox = itemView.findViewById(R.id.photo_check);
            selectedMask = itemView.findViewById(R.id.photo_selected_mask);
        }
    }
}

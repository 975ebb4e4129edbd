/*
 * Fills a list of image folders with one row each, showing a cover thumbnail, the folder name, its
 * image count and a mark on the selected folder. Rows are recycled through a holder stored in the
 * view tag, so getView resets each row's views before binding the folder at that position.
 */
package com.library.base.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.base.R;
import com.library.base.photopicker.utils.ImageLoader;
import com.library.base.photopicker.utils.ImageUtils;
import com.library.base.photopicker.beans.MediaFloder;

import java.io.File;
import java.util.List;

/**
 * 显示图片的文件夹适配器
 */

public class FolderAdapter extends BaseAdapter {

    Context mContext;

    List<MediaFloder> floders;

    int mWidth;

    public FolderAdapter(Context context, List<MediaFloder> list) {
        floders = list;
        mContext = context;
        // Thumbnail edge length: 90dp, converted to pixels once here and applied to each cover
        // that gets loaded.
        mWidth = ImageUtils.dip2px(mContext, 90);
    }

    @Override
    public int getCount() {
        return floders.size();
    }

    @Override
    public Object getItem(int position) {
        return floders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            holder = new FolderViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.photo_item_floder_layout, null);
            holder.thumbnail = convertView.findViewById(R.id.imageview_floder_img);
            holder.nameText = convertView.findViewById(R.id.textview_floder_name);
            holder.countText = convertView.findViewById(R.id.textview_photo_num);
            holder.selectedIcon = convertView.findViewById(R.id.imageview_floder_select);
            convertView.setTag(holder);
        } else {
            // Recycled row: reuse the holder saved by setTag instead of looking the views up
            // again.
            holder = (FolderViewHolder) convertView.getTag();
        }

        // A recycled row may still show another folder's mark and image, so both are reset before
        // binding.
        holder.selectedIcon.setVisibility(View.GONE);

        holder.thumbnail.setImageResource(R.mipmap.icon_default_pic);

        MediaFloder mediaFloder = floders.get(position);
        if (mediaFloder.isSelected()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(mediaFloder.getName());
        // The count is the list size plus a suffix, so a folder of 12 images shows 12张.
        holder.countText.setText(mediaFloder.getMediaBeanList().size() + "张");
        if (mediaFloder.getMediaBeanList().size() > 0) {
            // The chained assignment sets width and height to the same pixel value; an empty
            // folder skips this and keeps the default picture.
            holder.thumbnail.getLayoutParams().width = holder.thumbnail.getLayoutParams().height = mWidth;
            ImageLoader.loadFile(holder.thumbnail, new File(mediaFloder.getMediaBeanList().get(0).getRealPath()));
        }
        return convertView;
    }

    private class FolderViewHolder {
        private ImageView thumbnail;
        private TextView nameText;
        private TextView countText;
        private ImageView selectedIcon;
    }
}

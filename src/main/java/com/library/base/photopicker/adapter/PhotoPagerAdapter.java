/*
 * Pages through a list of image paths, building a zoomable PhotoView for each page that shows a
 * placeholder first and then the image. Web URLs load through Glide with shared request options;
 * other paths are decoded straight into a bitmap.
 */
package com.library.base.photopicker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.photopicker.utils.ImageUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

    private ArrayList<String> imagePaths;

    Context mContext;

    private int placeholderResId;

    private RequestOptions options;

    public PhotoPagerAdapter(Context mContext, ArrayList<String> imagePaths, int placeholderResId) {
        this.mContext = mContext;
        this.imagePaths = imagePaths;
        this.placeholderResId = placeholderResId;
        // Built once and reused for every remote load: the placeholder resource also serves as the
        // error image, and both source and resized results go into the disk cache.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private void setTapListener(PhotoView photoView) {
        // Each page gets its own tap listener, which holds this adapter.
        photoView.setOnViewTapListener(new TapToFinishListener(this));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null path list counts as zero pages rather than failing.
        return (imagePaths != null) ? imagePaths.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are never reused: destroyItem removes the view, and the next visit to that
        // position creates a new one.
        PhotoView photoView = new PhotoView(container.getContext());
        //先加载本地默认图片
        photoView.setImageResource(placeholderResId);
        String albumPath = imagePaths.get(position);
        //加载选择的图片
        loadImage(albumPath, photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setTapListener(photoView);
        return photoView;
    }

    /**
     * 判断是在线图片还是本地图片。
     *
     * @param albumPath 图片路径
     * @param imageView 显示图片的控件
     */
    private void loadImage(String albumPath, PhotoView imageView) {
        if (ImageUtils.isUrl(albumPath)) {
            Glide.with(mContext).load(albumPath)
                    .apply(options)
                    .into(imageView);
        } else {
            // The local decode runs on the calling thread inside instantiateItem, so the bitmap
            // replaces the placeholder before the page is added.
            Bitmap bitmap = ImageUtils.decodeBitmap(albumPath);
            imageView.setImageBitmap(bitmap);
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

}

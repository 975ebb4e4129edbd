/*
 * Static helpers that load images with Glide. createImageView inflates a fresh ImageView and
 * starts loading into it, while loadImage loads into the caller's ImageView and can report the
 * outcome to an ImageLoadListener through GlideImageListener.
 */
package com.library.base.viewPageCycle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.library.base.R;
import com.library.base.utils.ObjectUtils;

public class ImageLoader {

    public static ImageView createImageView(Context context, String path) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_image, null);
        // 非路径时按资源id加载
        if (!ObjectUtils.isNotNumeric(path)) {
            Glide.with(context).load(Integer.valueOf(path)).into(imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
        return imageView;
    }

    /**
     * 加载图片显示；
     *
     * @param context context
     * @param path 图片地址
     * @param imageView	显示对象
     */
    @SuppressLint("CheckResult")
    public static void loadImage(Context context, String path,
                                 ImageView imageView, ImageLoadListener listener) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
        // Without a listener the load runs silently, and its result shows only in the ImageView.
        if (listener != null) {
            requestBuilder.listener(new GlideImageListener(listener, path));
        }
        requestBuilder.into(imageView);

    }

    public interface ImageLoadListener {
        /**
         * 图片加载成功
         */
        void onImageLoaded(String url);

        /**
         * 图片加载错误
         */
        void onImageLoadFailed(String url, Exception error);
    }
}

/*
 * Loads images into an ImageView through Glide, with shared placeholder, error, caching and
 * priority settings. Files, resource ids and bitmaps all get the plain center-crop options. URL
 * loads are either circle-cropped or given rounded corners with a caller-chosen radius. Each
 * request is started with the target view's own context, so callers pass only the view and the
 * source.
 */
package com.library.base.photopicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.R;
import com.library.base.utils.RoundedCornersTransformation;

import java.io.File;

/**
 * Description: 这里的点位图就是系统里的placeHolder
 */
public class ImageLoader {

    /**
     * Three separate instances share the same base settings. circleOptions and roundedOptions call
     * circleCrop and transform only on their own instance, never on options.
     */
    private static RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.colorTextStyleA9)
            .error(R.color.colorTextStyleA9)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private static RequestOptions circleRequestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.colorTextStyleA9)
            .error(R.color.colorTextStyleA9)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    private static RequestOptions roundedRequestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.colorTextStyleA9)
            .error(R.color.colorTextStyleA9)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Adds circle cropping on top of the base settings held in circleRequestOptions.
     */
    private static RequestOptions circleOptions() {
        return circleRequestOptions.circleCrop();
    }

    public static void loadFile(ImageView imageView, File file) {
        // The request is tied to the view's context. loadFile, loadResId and loadBitmap all use
        // the plain centerCrop options.
        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * Adds a RoundedCornersTransformation with the given radius to the base settings held in
     * roundedRequestOptions.
     */
    private static RequestOptions roundedOptions(Context mContext, int radius) {
        return roundedRequestOptions.transform(new RoundedCornersTransformation(mContext, radius));
    }

    /**
     * Loads a drawable resource by id, with the same center-crop, placeholder and error color as
     * file loads.
     */
    public static void loadResId(ImageView imageView, int resId) {
        Glide.with(imageView.getContext())
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads an already decoded bitmap through Glide, so it is center-cropped to the view just as
     * file loads are.
     */
    public static void loadBitmap(ImageView imageView, Bitmap bitmap) {
        Glide.with(imageView.getContext())
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    /**
     * Every URL loaded through this method is circle-cropped.
     */
    public static void loadUrl(ImageView imageView, String url) {
        // While loading, and when the load fails, the view shows the same color as the other loads
        // instead of an image.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(circleOptions())
                .into(imageView);
    }

    /**
     * The radius is passed unchanged to RoundedCornersTransformation.
     */
    public static void loadRounded(ImageView imageView, String url, int radius) {
        // The view's context goes both to Glide and to the rounded-corner transformation.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(roundedOptions(imageView.getContext(), radius))
                .into(imageView);
    }
}

/*
 * Bridges a Glide request to ImageLoader.ImageLoadListener, reporting the URL it was created with
 * rather than Glide's model. Both callbacks return false, so Glide still applies its default
 * handling and puts the drawable or error into the target.
 */
package com.library.base.viewPageCycle;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.library.base.utils.Logger;

final class GlideImageListener implements RequestListener<Drawable> {
    final ImageLoader.ImageLoadListener listener;
    final String url;

    GlideImageListener(ImageLoader.ImageLoadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The exception may be null, as its @Nullable parameter allows, and is passed on as is.
        Logger.INSTANCE.e("图片加载失败：" + model);
        listener.onImageLoadFailed(url, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        listener.onImageLoaded(url);
        return false;
    }
}

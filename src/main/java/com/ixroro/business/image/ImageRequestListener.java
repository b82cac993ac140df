/*
 * Receives Glide request outcomes from ImageLoader. ImageLoader ignores both boolean results and
 * returns false to Glide itself.
 */
package com.ixroro.business.image;

import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface ImageRequestListener<T> {

    boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource);

    boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource,
                            boolean isFirstResource);
}

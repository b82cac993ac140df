/*
 * Loads banner images: each banner item is cast to BannerBean, and its slide image is loaded into
 * the given view.
 */
package com.ixroro.home.view;

import android.content.Context;
import android.widget.ImageView;

import com.ixroro.home.model.BannerBean;
import com.ixroro.mall.core.location.ImageLoader;

/**
 * 首页Banner的图片加载：显示BannerBean的slide图片
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast assumes every item given to the banner is a BannerBean, and any other type
        // throws ClassCastException.
        ImageLoader.loadImage(context, imageView, ((BannerBean) path).slide);
    }
}

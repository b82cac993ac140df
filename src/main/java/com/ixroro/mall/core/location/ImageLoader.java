/*
 * Static helpers that load images into an ImageView through Glide. Almost every entry point builds
 * a request with with(context).load(...) and hands it to the private into method, which applies
 * the chosen RequestOptions with disk caching of all variants and starts the load into the view.
 * Before Glide is called, with swaps a finishing Activity for its application context. Placeholder
 * and error drawables come from the caller or from options(), which falls back to
 * DEFAULT_PLACEHOLDER. The remaining public methods are aliases that pass straight through to
 * loadImage or loadImageResource.
 */
package com.ixroro.mall.core.location;

import android.app.Activity;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.ixroro.mall.core.R;

import java.io.File;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * Shown both while loading and on failure whenever the caller supplies no placeholder of its
     * own.
     */
    private static final int DEFAULT_PLACEHOLDER = R.drawable.pic_normal;

    public static void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, DEFAULT_PLACEHOLDER);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // The same resource id is used for placeholder and error, so a failed load leaves the
        // placeholder in place.
        into(with(context).load(url), imageView, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    /**
     * 按宽度加载，高度按图片比例
     */
    public static void loadImage(Context context, ImageView imageView, int width, String url) {
        // Target.SIZE_ORIGINAL in the height slot stops Glide from forcing a height, so only the
        // width is fixed; options() still supplies the default placeholder and error image.
        into(with(context).load(url), imageView, options().override(width, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL));
    }

    public static void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        into(with(context).load(url), imageView, options().override(width, height));
    }

    public static void loadImage(Context context, ImageView imageView, int resId) {
        loadImageResource(context, imageView, resId);
    }

    /**
     * With requireAll = false a layout may bind imageUrl alone; the missing placeholder then
     * arrives as null and the default options are used.
     */
    @BindingAdapter(value = {"imageUrl", "placeholder"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        RequestOptions options = placeholder == null ? options() : new RequestOptions().placeholder(placeholder).error(placeholder);
        // The context is taken from the view itself, since data binding passes no Context to this
        // adapter.
        into(with(imageView.getContext()).load(url), imageView, options);
    }

    public static void loadImageResource(Context context, ImageView imageView, int resId) {
        // Plain options here mean no placeholder or error drawable for local resources.
        into(with(context).load(resId), imageView, new RequestOptions());
    }

    public static void loadImageResource(Context context, ImageView imageView, int resId, int width, int height) {
        into(with(context).load(resId), imageView, new RequestOptions().override(width, height));
    }

    public static void loadImageFile(Context context, ImageView imageView, File file, int width, int height) {
        into(with(context).load(file), imageView, options().override(width, height));
    }

    public static void load(String url, ImageView imageView, RequestListener listener) {
        // This path does not go through into, so it gets no placeholder, no size override and no
        // explicit disk cache strategy; the listener is told whether the load succeeded or failed.
        with(imageView.getContext()).load(url).listener(listener).into(imageView);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    public static void loadImageRes(Context context, ImageView imageView, int resId) {
        loadImageResource(context, imageView, resId);
    }

    public static void display(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    /**
     * Each of these aliases ends in the single-URL loadImage with the default placeholder, and
     * none adds sizing.
     */
    public static void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void displayThumb(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void displayCarPhoto(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void default_loading(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadThumb(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadThumbnail(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadLogo(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadBrandImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadPhoto(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * A fresh instance per call keeps options set for one request from carrying over into another.
     */
    private static RequestOptions options() {
        return new RequestOptions().placeholder(DEFAULT_PLACEHOLDER).error(DEFAULT_PLACEHOLDER);
    }

    private static void into(com.bumptech.glide.RequestBuilder<Drawable> builder, ImageView imageView, RequestOptions options) {
        // DiskCacheStrategy.ALL is set here on every request routed through into, replacing
        // whatever disk caching the caller's options had.
        builder.apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    /**
     * 已结束的Activity改用Application的Context，避免Glide报错
     */
    private static RequestManager with(Context context) {
        // Only the isFinishing case is switched; with the application context the request follows
        // the application's lifecycle, and any other Context goes to Glide unchanged.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            context = context.getApplicationContext();
        }
        return Glide.with(context);
    }
}

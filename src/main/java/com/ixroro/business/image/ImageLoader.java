/*
 * Wraps a Glide request for one ImageView. create() stores the view, model and context, builds the
 * default options and registers a pre-draw listener, and that listener starts the load on the
 * view's next pre-draw; load() can also start it directly. Setters chained after create() change
 * fields and the shared RequestOptions before doLoad reads them. doLoad folds the placeholders and
 * scale mode into the options, builds the request from a request manager whose context can fall
 * back to the application context, attaches the optional listener and loads into the view.
 */
package com.ixroro.business.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixroro.business.widget.R;

import java.lang.ref.WeakReference;

/**
 * The RequestOptions calls change the options in place, so their returned values are dropped.
 */
@SuppressLint("CheckResult")
public class ImageLoader {

    private final Object model;
    private final Context context;
    private final ImageView imageView;

    /**
     * Used only as the error image, given as an Integer resource id or a Drawable; placeholderRes
     * is what shows while loading.
     */
    private Object placeholder;
    private int placeholderRes;
    public static final int SCALE_FIT_XY = 1;
    public static final int SCALE_CENTER_CROP = 2;
    public static final int SCALE_CENTER_INSIDE = 3;
    public static final int SCALE_FIT_CENTER = 4;
    public static final int SCALE_SQUARE = 5;
    public static final int SCALE_RATIO_16_9 = 6;   // 基于imageView宽度的宽高比为16:9的矩形
    /**
     * Stands in for the loading image and, when none is set, the error image too.
     */
    private static int defaultPlaceholder = R.drawable.widget_empty_data;
    private static int fallbackPlaceholder = R.drawable.widget_empty_data;
    /**
     * Taken from the first view ever passed in; requests fall back to this context.
     */
    private static Context appContext;
    private RequestBuilder<Drawable> mRequestBuilder;
    private RequestOptions options;

    private int scaleType;
    private ImageRequestListener<Drawable> listener;

    /**
     * loadUrl becomes the model and loadError the error image. No load() call is made here,
     * because the pre-draw listener starts the load.
     */
    @BindingAdapter(value = {"loadUrl", "loadError"}, requireAll = false)
    public static <T> void bindImage(ImageView imageView, T model, Object placeholder) {
        create(imageView.getContext(), imageView, model).setPlaceholder(placeholder);
    }

    public static <T> ImageLoader create(Context context, ImageView imageView, T model) {
        return new ImageLoader(context, imageView, model);
    }

    /**
     * The application context is cached once and used for null or finishing contexts. The pre-draw
     * listener holds this loader until the first pre-draw, so the view tree keeps it alive until then.
     */
    private <T> ImageLoader(Context context, ImageView imageView, T model) {
        if (appContext == null) {
            appContext = imageView.getContext().getApplicationContext();
        }
        this.imageView = imageView;
        this.context = context;
        this.model = model;
        options = defaultOptions();
        // Because of this listener, setters chained after create() still take effect: they run
        // before the frame that triggers the load.
        imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
    }

    /**
     * Loads at once. The pre-draw listener stays registered, so if it has not fired yet it will
     * load again at the next pre-draw.
     */
    public void load() {
        doLoad(context, imageView, model);
    }

    public ImageLoader setPlaceholderRes(@DrawableRes int placeholder) {
        this.placeholderRes = placeholder;
        return this;
    }

    public ImageLoader setPlaceholder(Object placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public RequestOptions getOptions() {
        return options;
    }

    public ImageLoader setListener(ImageRequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public ImageLoader setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageLoader setSize(int width, int height) {
        // SCALE_SQUARE and SCALE_RATIO_16_9 call override again in doLoad, which replaces this
        // size.
        options.override(width, height);
        return this;
    }

    /**
     * 设置正方形的尺寸
     *
     * @param squareSize the side length of square
     */
    public ImageLoader setSquareSize(int squareSize) {
        options.override(squareSize, squareSize);
        return this;
    }

    public <T> ImageLoader loadBitmap(Context context, T model, final ResultCallback<Bitmap> callback) {
        // Does not use this loader's view, model or options. It decodes the given model as a
        // Bitmap and calls the callback only on success, so failures never reach it.
        requestManager(context).asBitmap().load(model).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.accept(resource);
            }
        });
        return this;
    }

    private <T> void doLoad(Context context, ImageView imageView, T model) {
        // Placeholders and the scale mode must be in the options before the request is built with
        // them.
        applyOptions(options);
        applyScaleType(options);

        mRequestBuilder = requestManager(context)
                .load(model)
                .apply(options);

        applyListener(mRequestBuilder);

        // Loading into a view replaces any earlier Glide request on that same view.
        mRequestBuilder.into(imageView);
    }

    private void applyListener(RequestBuilder<Drawable> requestBuilder) {
        if (listener != null) {
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return dispatchReady(resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    listener.onLoadFailed(e, model, target, isFirstResource);
                    // Returning false lets Glide go on to show the error image; the listener's own
                    // boolean results are ignored.
                    return false;
                }

                public boolean dispatchReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onResourceReady(drawable, model, target, dataSource, isFirstResource);
                    return false;
                }
            });
        }
    }

    private void applyScaleType(RequestOptions options) {
        switch (scaleType) {
            case SCALE_FIT_XY:
                // Crops to the view's proportions, after which the view stretches the result to
                // fill its bounds.
                options.centerCrop();
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case SCALE_CENTER_CROP:
                options.centerCrop();
                break;
            case SCALE_CENTER_INSIDE:
                options.centerInside();
                break;
            case SCALE_FIT_CENTER:
                options.fitCenter();
                break;
            case SCALE_SQUARE:
                // The side is the width, or the height when the width is 0. For example, a 0x240
                // view requests 240x240.
                int validSize = imageView.getWidth() != 0 ? imageView.getWidth() : imageView.getHeight();
                options.override(validSize, validSize);
                break;
            case SCALE_RATIO_16_9:
                // Integer division gives the height: width 1080 gives 1080*9/16 = 607.
                options.override(imageView.getWidth(), imageView.getWidth() * 9 / 16);
                break;
            default:
                // An unset scale type (0) or an unknown value keeps centerInside, the same as
                // defaultOptions.
                options.centerInside();
                break;
        }
    }

    private void applyOptions(RequestOptions options) {
        // A resource id of 0 means unset, so the default drawable shows while loading.
        this.placeholderRes = this.placeholderRes != 0 ? this.placeholderRes : defaultPlaceholder;
        // A null error image becomes the default id, boxed as an Integer, which the check below
        // passes to options.error(int).
        this.placeholder = this.placeholder == null ? defaultPlaceholder : this.placeholder;
        options.placeholder(this.placeholderRes);

        // Any other type, such as a String, sets no error image.
        if (this.placeholder instanceof Integer) {
            options.error(((Integer) this.placeholder).intValue());
        } else if (this.placeholder instanceof Drawable) {
            options.error((Drawable) this.placeholder);
        }
    }

    private int choosePlaceholder() {
        int eWidth = context.getResources().getDrawable(fallbackPlaceholder).getMinimumWidth();
        int dWidth = context.getResources().getDrawable(defaultPlaceholder).getMinimumWidth();
        int iWidth = imageView.getWidth();

        return Math.abs(eWidth - iWidth) >= Math.abs(dWidth - iWidth) ? defaultPlaceholder : fallbackPlaceholder;
    }

    static class ReloadRunnable implements Runnable {

        private WeakReference<ImageLoader> ownerRef;

        public ReloadRunnable(ImageLoader owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            if (ownerRef.get() != null) {
                ownerRef.get().doLoad(ownerRef.get().context, ownerRef.get().imageView, ownerRef.get().model);
            }
        }
    }

    static class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        private WeakReference<ImageLoader> ownerRef;
        // Keeps the loader reachable until the listener is removed at the first pre-draw.
        private final ImageLoader owner;

        public PreDrawListener(ImageLoader owner) {
            this.ownerRef = new WeakReference<>(owner);
            this.owner = owner;
        }

        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so later redraws do not load again.
            if (ownerRef.get() != null) {
                ownerRef.get().imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                ownerRef.get().doLoad(ownerRef.get().context, ownerRef.get().imageView, ownerRef.get().model);
            }
            // Returning true lets the current frame draw.
            return true;
        }
    }

    /**
     * Returns a new instance on every call, so each loader changes only its own copy. It disables
     * animation, uses centerInside and caches both source and decoded data on disk.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions()
                .dontAnimate()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private static RequestManager requestManager(Context context) {
        try {
            // Glide.with throws for a destroyed activity; the catch then falls back to the
            // application context.
            return Glide.with(resolveContext(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Glide.with(appContext);
    }

    private static Context resolveContext(Context context) {
        // A null context becomes appContext. A finishing Activity is swapped for its application
        // context, and any other context passes through unchanged.
        if (context == null) {
            context = appContext;
        } else if (context instanceof Activity)
            if (((Activity) context).isFinishing()) {
                context = context.getApplicationContext();
            }

        return context;
    }

}

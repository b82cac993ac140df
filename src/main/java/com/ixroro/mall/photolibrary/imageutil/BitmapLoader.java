/*
 * Loads images from file paths into ImageViews off the main thread, through a shared instance and
 * an in-memory cache of soft references. display picks the thumbnail or the original path, tags
 * the view with it, and shows a cached bitmap when one is still reachable. Otherwise it starts a
 * thread that decodes the thumbnail file directly or a power-of-two sampled original, caches the
 * result, and posts it to the handler. The handler shows the bitmap only if the view's tag still
 * names the same path, so results for a view since reused for another image are dropped.
 */
package com.ixroro.mall.photolibrary.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.ixroro.mall.core.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片加载
 */
public class BitmapLoader {

    public final String TAG = getClass().getSimpleName();

    /**
     * Bound to the looper of the thread that constructs the loader. Results are posted through it,
     * so the first getInstance call needs to come from the main thread.
     */
    public Handler handler = new Handler();

    private static final int THUMB_MAX_WIDTH = 256;
    private static final int THUMB_MAX_HEIGHT = 256;

    private static BitmapLoader instance;

    /**
     * Keys are the path, with "256256" appended for thumbnail-sized decodes, for example
     * "/a.jpg256256". The garbage collector may clear a soft reference under memory pressure,
     * after which get() returns null.
     */
    private HashMap<String, SoftReference<Bitmap>> memoryCache = new HashMap<>();

    /**
     * Screen size in pixels, used as the bound for full-size decodes.
     */
    private int screenWidth;
    private int screenHeight;

    public static interface ImageLoadCallback {
        public void onImageLoaded(ImageView view, Bitmap loadBitmap, Object... objects);
    }

    public BitmapLoader(Context context) {
        // Prefers the application context, so the loader kept in the static instance does not
        // reference an activity.
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Created with the context of the first call; later calls return the same loader whatever
     * context they pass.
     */
    public static BitmapLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (BitmapLoader.class) {
                instance = new BitmapLoader(context);
            }
        }
        return instance;
    }

    public void display(final ImageView view, final String thumbPath, final String originalPath) {
        display(view, thumbPath, originalPath, true);
    }

    /**
     * 显示图片
     *
     * @param view         目标控件
     * @param thumbPath    缩略图地址
     * @param originalPath 原始图地址
     * @param isThumb      如果缩略图地址为空，是否需要对原始图压缩作为缩略图显示
     */
    public void display(final ImageView view, final String thumbPath, final String originalPath, final boolean isThumb) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(originalPath)) {
            Log.e(TAG, "no paths pass in");
            return;
        }
        // A view already tagged with originalPath is left untouched and is not reloaded.
        if (view.getTag() != null && view.getTag().equals(originalPath)) {
            return;
        }
        resetPlaceholder(view);
        final String path;
        // The original is used when there is no thumbnail or isThumb is false; the zoom screen
        // passes null and false, so it always gets the original.
        if (TextUtils.isEmpty(thumbPath) || !isThumb) {
            if (TextUtils.isEmpty(originalPath)) {
                return;
            }
            path = originalPath;
        } else {
            path = thumbPath;
        }
        // Records which request the view now belongs to; the posted result checks this tag before
        // showing anything.
        view.setTag(path);

        synchronized (memoryCache) {
            if (memoryCache.containsKey(isThumb ? (path + THUMB_MAX_WIDTH + THUMB_MAX_HEIGHT) : path)) {
                Bitmap bitmap = memoryCache.get(isThumb ? (path + THUMB_MAX_WIDTH + THUMB_MAX_HEIGHT) : path).get();
                if (bitmap != null) {
                    showBitmap(view, bitmap, path);
                    return;
                }
            }
        }
        // Clears the previous picture so a reused view shows only the placeholder while loading.
        view.setImageBitmap(null);
        new Thread() {

            Bitmap decodedBitmap;

            @Override
            public void run() {
                // A thumbnail file is decoded at its full stored size, without sampling.
                if (path.equals(thumbPath)) {
                    decodedBitmap = BitmapFactory.decodeFile(path);
                }
                // Falls back to a sampled decode of the original when there is no thumbnail or the
                // thumbnail failed to decode.
                if (decodedBitmap == null && !TextUtils.isEmpty(originalPath)) {
                    try {
                        decodedBitmap = decodeSampledBitmap(originalPath, isThumb);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (decodedBitmap != null) {
                    cacheBitmap(isThumb ? (path + THUMB_MAX_WIDTH + THUMB_MAX_HEIGHT) : path, decodedBitmap);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap is ignored by showBitmap, so a failed load leaves the
                        // placeholder in place.
                        if (path.equals(view.getTag())) {
                            showBitmap(view, decodedBitmap, path);
                        }
                    }
                });
            }
        }.start();

    }

    /**
     * 重置view的背景
     */
    private void resetPlaceholder(ImageView view) {
        view.setBackgroundResource(R.drawable.pic_normal);
    }

    /**
     * 显示图片
     */
    private void showBitmap(ImageView view, Bitmap bitmap, String path) {
        if (view == null || bitmap == null || path == null) {
            return;
        }
        view.setImageBitmap(bitmap);
        view.setTag(path);
    }

    /**
     * @param isThumb 是否按缩略图尺寸解码
     */
    public Bitmap decodeSampledBitmap(String path, boolean isThumb) throws IOException {

        // Decode bounds
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are read and no pixels are
        // allocated.
        BitmapFactory.decodeStream(bufferedInputStream, null, options);
        bufferedInputStream.close();


        // 为缩略图分配最大的缩放比
        if (isThumb) {
            int shift = 0;
            // Finds the smallest power-of-two shrink at which both sides fit in 256. For
            // 4000x3000, shift 3 gives 500 (too wide) and shift 4 gives 250x187, so inSampleSize
            // is 16.
            while ((options.outWidth >> shift > THUMB_MAX_WIDTH) || (options.outHeight >> shift > THUMB_MAX_HEIGHT)) {
                shift++;
            }
            // The first pass consumed and closed the stream, so the file is opened again for the
            // pixel decode.
            bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(path)));
            options.inSampleSize = (int) Math.pow(2, shift);
            options.inJustDecodeBounds = false;
            try {
                return BitmapFactory.decodeStream(bufferedInputStream, null, options);
            } finally {
                bufferedInputStream.close();
            }
        } else {
            int shift = 0;
            // Same search against the screen size. For 4000x3000 on a 1080x1920 screen, shift 2
            // gives 1000x750, so inSampleSize is 4.
            while ((options.outWidth >> shift > screenWidth) || (options.outHeight >> shift > screenHeight)) {
                shift++;
            }
            bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(path)));
            options.inSampleSize = (int) Math.pow(2, shift);
            options.inJustDecodeBounds = false;
            try {
                return BitmapFactory.decodeStream(bufferedInputStream, null, options);
            } finally {
                bufferedInputStream.close();
            }
        }
    }

    /**
     * cache memory
     */
    public void cacheBitmap(String key, Bitmap bitmap) {
        // An empty key or a null bitmap is ignored; an existing entry under the same key is
        // replaced.
        if (!TextUtils.isEmpty(key) && bitmap != null) {
            synchronized (memoryCache) {
                memoryCache.put(key, new SoftReference<Bitmap>(bitmap));
            }
        }
    }
}

/*
 * Configures Glide for the app. It sizes the bitmap pool and memory cache by screen counts, limits
 * the disk cache in internal storage, and routes URL loads through the OkHttp3 integration.
 */
package com.ixroro.business.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public final class CacheGlideModule extends AppGlideModule {

    public static final int DISK_CACHE_SIZE = 1024 * 1024 * 100; //默认大小为100M
    public static final String DISK_CACHE_NAME = "GlideCache";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Sizes the bitmap pool to about three full screens of bitmaps, as computed for this
        // device.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3f).build();
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));
        // A second calculator sizes the memory cache to about two screens.
        MemorySizeCalculator calculator1 = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2f).build();
        builder.setMemoryCache(new LruResourceCache(calculator1.getMemoryCacheSize()));

        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));
        // The cache lives in a GlideCache folder under the app's internal cache directory, capped
        // at 1024*1024*100 = 104,857,600 bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_NAME, DISK_CACHE_SIZE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in the manifest are not loaded.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // Swaps the default HTTP loader, so every GlideUrl-to-InputStream load goes through
        // OkHttp.
        registry.replace(GlideUrl.class,
                InputStream.class, new OkHttpUrlLoader.Factory());
    }
}

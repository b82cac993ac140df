package com.ixroro.business.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.a.k;
import com.bumptech.glide.load.engine.b.i;
import com.bumptech.glide.load.engine.b.l;

import java.io.InputStream;

public final class CacheGlideModule extends com.bumptech.glide.e.a_2 {

    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes.
     */
    public static final int DISK_CACHE_SIZE = 1024 * 1024 * 100; //默认大小为100M
    public static final String DISK_CACHE_NAME = "GlideCache";

    @Override
    public void a(Context context, g_2 builder) {
        l calculator = new l.a_2(context).b(3f).a();
        builder.a(new k(calculator.b()));
        l calculator1 = new l.a_2(context).a(2f).a();
        builder.a(new i(calculator1.a()));

        builder.a(new com.bumptech.glide.load.engine.b.h(context, DISK_CACHE_SIZE));
        // Uses the same size as the call above, and also passes DISK_CACHE_NAME.
        builder.a(new com.bumptech.glide.load.engine.b.h(context, DISK_CACHE_NAME, DISK_CACHE_SIZE));
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void a(@NonNull Context context, @NonNull f_2 glide, @NonNull Registry registry) {
        super.a(context, glide, registry);
        // Loads from this model class to InputStream go through the okhttp3 integration factory.
        registry.c(com.bumptech.glide.load.b.g.class,
                InputStream.class, new com.bumptech.glide.integration.okhttp3.c.a_2());
    }
}

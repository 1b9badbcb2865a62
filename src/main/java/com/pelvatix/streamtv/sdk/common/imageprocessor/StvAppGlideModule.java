package com.pelvatix.streamtv.sdk.common.imageprocessor;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3},
        d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\f\u0010\rJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\n\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b\n\u0010\u000b\u00a8\u0006\u000e"},
        d2 = {"Lcom/pelvatix/streamtv/sdk/common/imageprocessor/StvAppGlideModule;",
                "Lcom/bumptech/glide/module/AppGlideModule;", "Landroid/content/Context;",
                "context",
                "Lcom/bumptech/glide/GlideBuilder;",
                "builder", "", "applyOptions",
                "(Landroid/content/Context;Lcom/bumptech/glide/GlideBuilder;)V",
                "", "isManifestParsingEnabled", "()Z", "<init>",
                "()V",
                "streamtv_streamTvRelease"},
        k = 1,
        mv = {1, 1, 15}, pn = "", xi = 0,
        xs = "")
public final class StvAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (builder != null) {
            MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setArrayPoolSize(16777216).build();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(calculator, "calculator");
            long memoryCacheSize = calculator.getMemoryCacheSize();
            builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
            RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
            builder.setDefaultRequestOptions(options);
            // Fixed pool of 8 threads with a priority queue
            builder.setSourceExecutor(GlideExecutor.newSourceBuilder().setThreadCount(8).setName("GLIDE_THREAD").build());
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "builder");
            throw null;
        }
    }
}

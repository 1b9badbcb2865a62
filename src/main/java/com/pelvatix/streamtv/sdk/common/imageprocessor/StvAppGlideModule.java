package com.pelvatix.streamtv.sdk.common.imageprocessor;

import android.content.Context;
import android.text.TextUtils;

import j.c.a.d;
import j.c.a.e;
import j.c.a.p.b;
import j.c.a.p.r.d0.j_2;
import j.c.a.r.a;
import j.c.a.t.f;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3},
        d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\f\u0010\rJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\n\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b\n\u0010\u000b\u00a8\u0006\u000e"},
        d2 = {"Lcom/pelvatix/streamtv/sdk/common/imageprocessor/StvAppGlideModule;",
                "Lj/c/a/r/a;", "Landroid/content/Context;",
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
public final class StvAppGlideModule extends a {
    @Override
    public void a(Context context, d builder) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (builder != null) {
            j_2.a calculatorBuilder = new j_2.a(context);
            calculatorBuilder.h = 16777216;
            j_2 calculator = new j_2(calculatorBuilder);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(calculator, "calculator");
            long memoryCacheSize = calculator.b;
            builder.f = new j.c.a.p.r.d0.h(memoryCacheSize);
            f options = new f().l(b.PREFER_ARGB_8888);
            e optionsFactory = new e(builder, options);
            j.c.a.p.f.u(optionsFactory, "Argument must not be null");
            builder.m = optionsFactory;
            j.c.a.p.r.e0.a.b policy = j.c.a.p.r.e0.a.b.b;
            j.c.a.p.r.e0.a.b();
            if (!TextUtils.isEmpty("GLIDE_THREAD")) {
                // Fixed pool of 8 threads with a priority queue
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                PriorityBlockingQueue<Runnable> priorityBlockingQueue = new PriorityBlockingQueue<>();
                j.c.a.p.r.e0.a.a_2 threadFactory = new j.c.a.p.r.e0.a.a_2("GLIDE_THREAD", policy, false);
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(8, 8, 0L, timeUnit, priorityBlockingQueue, threadFactory);
                builder.g = new j.c.a.p.r.e0.a(threadPoolExecutor);
                return;
            }
            throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + "GLIDE_THREAD");
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "builder");
            throw null;
        }
    }
}

package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j.c.a.k;
import j.c.a.l;
import j.c.a.q.q;

public class GlideRequests extends l {
    public GlideRequests(@NonNull j.c.a.c glide, @NonNull j.c.a.q.l lifecycle, @NonNull q treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void p(@NonNull j.c.a.t.f options) {
        // Options of any other type are wrapped in AppRequestOptions, so the parent only ever
        // receives the app's options subclass.
        if (!(options instanceof AppRequestOptions)) {
            options = new AppRequestOptions().d(options);
        }
        super.p(options);
    }

    @NonNull
    @CheckResult
    @Override
    public k i(@NonNull Class resourceClass) {
        // Every builder made here is an AppRequestBuilder, which is what lets j, k and m below
        // cast their results to it.
        return new AppRequestBuilder<>(f, this, resourceClass, g);
    }

    @NonNull
    @Override
    @CheckResult
    public k j() {
        return (AppRequestBuilder) super.j();
    }

    @NonNull
    @Override
    @CheckResult
    public k k() {
        // Drawable is the default resource class, so k and m build drawable requests.
        return (AppRequestBuilder) i(Drawable.class);
    }

    @NonNull
    @Override
    @CheckResult
    public k m(@Nullable String url) {
        // A null url is passed on unchanged to S.
        return (AppRequestBuilder) ((AppRequestBuilder) k()).S(url);
    }
}

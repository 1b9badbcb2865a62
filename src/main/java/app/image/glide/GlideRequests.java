package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // Options of any other type are wrapped in AppRequestOptions, so the parent only ever
        // receives the app's options subclass.
        if (!(options instanceof AppRequestOptions)) {
            options = new AppRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every builder made here is an AppRequestBuilder, which is what lets asBitmap,
        // asDrawable and load below cast their results to it.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder asDrawable() {
        // Drawable is the default resource class, so asDrawable and load build drawable requests.
        return (AppRequestBuilder) as(Drawable.class);
    }

    @NonNull
    @Override
    @CheckResult
    public RequestBuilder load(@Nullable String url) {
        // A null url is passed on unchanged to load.
        return (AppRequestBuilder) ((AppRequestBuilder) asDrawable()).load(url);
    }
}

/*
 * Narrows Glide's RequestOptions so that option calls chain as AppRequestOptions. A set of options
 * can be built once and later merged into a request through apply. Each override passes its
 * arguments to the parent unchanged and casts the result back. The cast is sound because the
 * parent returns this instance or a clone, and cloning keeps the runtime class. The class is
 * final, so these casts never meet a further subclass.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose overrides return this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Later option calls then work on a copy, so a shared options object stays as it was first
     * configured.
     */
    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // clone goes through the parent's copy method, so it returns the same kind of copy.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    public AppRequestOptions lock() {
        // Sets the parent's lock flag and returns this, with no copy.
        return (AppRequestOptions) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    /**
     * The class names the resource type that the request should decode to.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions decode(@NonNull Class clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    /**
     * Chooses which of the source data and the transformed result are kept on disk.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * The optional variants apply the crop or fit only when the decoded type supports it, instead
     * of failing for other types.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy pair) {
        return (AppRequestOptions) super.downsample(pair);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    /**
     * Width and then height in pixels for the decoded image, passed on as given.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int value1, int value2) {
        return (AppRequestOptions) super.override(value1, value2);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    /**
     * Merges another options object over this one; the values it sets win over those already set
     * here.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> option) {
        return (AppRequestOptions) super.apply(option);
    }

    /**
     * The value's type should match what the Option key expects, because any object is accepted
     * here.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions set(@NonNull Option key, @NonNull Object obj) {
        return (AppRequestOptions) super.set(key, obj);
    }

    /**
     * Sets a single transformation to apply after decoding; BlurTransformation in this package is
     * one such transformation.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions transform(@NonNull Transformation bitmap) {
        return (AppRequestOptions) super.transform(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(@DrawableRes int resId) {
        return (AppRequestOptions) super.error(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@DrawableRes int resId) {
        return (AppRequestOptions) super.placeholder(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    /**
     * The priority orders this load against other loads queued at the same time.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }
}

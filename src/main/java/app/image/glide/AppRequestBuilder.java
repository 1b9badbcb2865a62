/*
 * Narrows Glide's RequestBuilder so that each chained option returns AppRequestBuilder instead of
 * the parent type, which keeps later calls such as W and a0 reachable in one chain. Every override
 * passes its arguments unchanged to the parent and casts the result back. The cast holds because
 * the parent returns either this builder or a clone of it, and cloning keeps the runtime class.
 * All state lives in the parent, so each call changes either this builder or, after autoClone, a
 * copy; lock marks the end of changes.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose overrides return this type.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable String value) {
        // String and Object models both pass through the parent's loadGeneric, so they are handled
        // the same way.
        return (AppRequestBuilder) super.load(value);
    }

    /**
     * Takes the same path as the String overload; the parent decides how the model is loaded.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    /**
     * The arguments are the target width and then the height in pixels, passed on as given.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> override(int value1, int value2) {
        return (AppRequestBuilder) super.override(value1, value2);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy pair) {
        return (AppRequestBuilder) super.downsample(pair);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    /**
     * After this, Glide copies the options on each later change instead of changing this instance,
     * so the returned builder can be kept as a template.
     */
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> autoClone() {
        return (AppRequestBuilder) super.autoClone();
    }

    /**
     * The listener is typed to the transcode type, so it receives the same resource type that this
     * builder produces.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.listener(requestListener);
    }

    /**
     * Merges the given options over the ones already set here; options set later in the chain
     * override them.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> option) {
        return (AppRequestBuilder) super.apply(option);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class clazz) {
        return (AppRequestBuilder) super.decode(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    /**
     * The same as diskCacheStrategy, but typed to return this builder.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> W(@NonNull DiskCacheStrategy strategy) {
        // Calls the parent's method directly rather than the override above, so the result is the
        // same builder either way.
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resId) {
        return (AppRequestBuilder) super.error(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resId) {
        return (AppRequestBuilder) super.placeholder(resId);
    }

    /**
     * The same as skipMemoryCache, but typed to return this builder.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a0(boolean flag) {
        // Passing true keeps the result out of the in-memory cache; passing false, the default,
        // allows it.
        return (AppRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder) super.transition(transitionOptions);
    }

    /**
     * The transcode class fixes the resource type, such as Drawable, that targets and listeners
     * receive.
     */
    public AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (AppRequestBuilder) super.placeholder(drawable);
    }

    /**
     * The copy keeps this subclass because cloning preserves the runtime class, which is what
     * makes this cast hold.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (AppRequestBuilder) super.skipMemoryCache(flag);
    }

    /**
     * The value should be of the type the Option key expects, because this signature accepts any
     * object.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> set(@NonNull Option key, @NonNull Object obj) {
        return (AppRequestBuilder) super.set(key, obj);
    }

    /**
     * Replaces the transformation applied after decoding; BlurTransformation in this package is
     * one such transformation.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation transformation) {
        return (AppRequestBuilder) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestBuilder) super.format(decodeFormat);
    }

    /**
     * Once the builder is locked, Glide rejects further option changes on this instance, so clone
     * it first to derive a variant.
     */
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> lock() {
        // Sets the parent's lock flag and returns this, with no copy.
        return (AppRequestBuilder) super.lock();
    }
}

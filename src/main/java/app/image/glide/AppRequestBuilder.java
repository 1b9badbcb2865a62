package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j.c.a.h;
import j.c.a.k;
import j.c.a.m;
import j.c.a.p.j_2;
import j.c.a.p.t.c.l;
import j.c.a.t.a;

/**
 * Request builder whose overrides return this type.
 */
public class AppRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {
    /**
     * Every override casts the parent's result back to this builder so that chained calls keep the
     * app builder type.
     */
    @Override
    @NonNull
    @CheckResult
    public k R(@Nullable String value) {
        // String and Object models both pass through S, so they are handled the same way.
        return (AppRequestBuilder) S(value);
    }

    @Override
    @NonNull
    @CheckResult
    public k Q(@Nullable Object model) {
        return (AppRequestBuilder) S(model);
    }

    @Override
    @NonNull
    @CheckResult
    public a v(int value1, int value2) {
        return (AppRequestBuilder) super.v(value1, value2);
    }

    @Override
    @NonNull
    @CheckResult
    public a j(@NonNull l pair) {
        return (AppRequestBuilder) super.j(pair);
    }

    @Override
    @NonNull
    @CheckResult
    public a z(@NonNull h priority) {
        return (AppRequestBuilder) super.z(priority);
    }

    @Override
    @NonNull
    public a e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    @NonNull
    @CheckResult
    public k I(@Nullable j.c.a.t.e requestListener) {
        return (AppRequestBuilder) super.I(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public k J_2(@NonNull a option) {
        return (AppRequestBuilder) super.J_2(option);
    }

    @Override
    @NonNull
    @CheckResult
    public a g(@NonNull Class clazz) {
        return (AppRequestBuilder) super.g(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public a h(@NonNull j.c.a.p.r.k strategy) {
        return (AppRequestBuilder) super.h(strategy);
    }

    /**
     * The same as h, but typed to return this builder.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> W(@NonNull j.c.a.p.r.k strategy) {
        return (AppRequestBuilder) super.h(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> k(@DrawableRes int resId) {
        return (AppRequestBuilder) super.k(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> x(@DrawableRes int resId) {
        return (AppRequestBuilder) super.x(resId);
    }

    /**
     * The same as D, but typed to return this builder.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a0(boolean flag) {
        return (AppRequestBuilder) super.D(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> U(@NonNull m<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder) super.U(transitionOptions);
    }

    public AppRequestBuilder(@NonNull j.c.a.c glide, @NonNull j.c.a.l requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public a y(@Nullable Drawable drawable) {
        return (AppRequestBuilder) super.y(drawable);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    public a f_4() {
        // Delegates to clone so that both copy paths return the same result.
        return clone();
    }

    @Override
    @NonNull
    @CheckResult
    public a o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    @NonNull
    @CheckResult
    public a r() {
        return (AppRequestBuilder) super.r();
    }

    @Override
    @NonNull
    @CheckResult
    public a s() {
        return (AppRequestBuilder) super.s();
    }

    @Override
    @NonNull
    @CheckResult
    public a D(boolean flag) {
        return (AppRequestBuilder) super.D(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public a B(@NonNull j.c.a.p.k key, @NonNull Object obj) {
        return (AppRequestBuilder) super.B(key, obj);
    }

    @Override
    @NonNull
    @CheckResult
    public a C(@NonNull j_2 transformation) {
        return (AppRequestBuilder) super.C(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public a H(boolean flag) {
        return (AppRequestBuilder) super.H(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public a l(@NonNull j.c.a.p.b decodeFormat) {
        return (AppRequestBuilder) super.l(decodeFormat);
    }

    @Override
    @NonNull
    public a n() {
        // Sets the flag directly and returns this, with no copy and no call to the parent.
        this.y = true;
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public a d(@NonNull a<?> options) {
        // Options are applied through J_2, the same path used by the J_2 override above.
        return (AppRequestBuilder) super.J_2(options);
    }
}

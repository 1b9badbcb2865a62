package app.image.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j.c.a.h;
import j.c.a.p.j_2;
import j.c.a.p.k;
import j.c.a.p.t.c.l;
import j.c.a.t.a;

/**
 * Request options whose overrides return this type.
 */
public final class AppRequestOptions extends j.c.a.t.f implements Cloneable {
    /**
     * Every override casts the parent's result back to this type so that chained calls keep the
     * app options type.
     */
    @Override
    @NonNull
    public a e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    @CheckResult
    public Object clone() {
        // clone goes through the parent's copy method, so both return the same kind of copy.
        return (AppRequestOptions) super.f_4();
    }

    @Override
    @CheckResult
    public a f_4() {
        return (AppRequestOptions) super.f_4();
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
    public a i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    @NonNull
    @CheckResult
    public a g(@NonNull Class clazz) {
        return (AppRequestOptions) super.g(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public a h(@NonNull j.c.a.p.r.k strategy) {
        return (AppRequestOptions) super.h(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public a o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    @NonNull
    @CheckResult
    public a r() {
        return (AppRequestOptions) super.r();
    }

    @Override
    @NonNull
    @CheckResult
    public a s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    @NonNull
    @CheckResult
    public a j(@NonNull l pair) {
        return (AppRequestOptions) super.j(pair);
    }

    @Override
    @NonNull
    @CheckResult
    public a D(boolean flag) {
        return (AppRequestOptions) super.D(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public a v(int value1, int value2) {
        return (AppRequestOptions) super.v(value1, value2);
    }

    @Override
    @NonNull
    @CheckResult
    public a l(@NonNull j.c.a.p.b decodeFormat) {
        return (AppRequestOptions) super.l(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions d(@NonNull a<?> option) {
        // The return type is narrowed here, unlike the other overrides that are declared to return
        // the base type.
        return (AppRequestOptions) super.d(option);
    }

    @Override
    @NonNull
    @CheckResult
    public a B(@NonNull k key, @NonNull Object obj) {
        return (AppRequestOptions) super.B(key, obj);
    }

    @Override
    @NonNull
    @CheckResult
    public a C(@NonNull j_2 bitmap) {
        return (AppRequestOptions) super.C(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public a H(boolean flag) {
        return (AppRequestOptions) super.H(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public a k(@DrawableRes int resId) {
        return (AppRequestOptions) super.k(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public a x(@DrawableRes int resId) {
        return (AppRequestOptions) super.x(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public a y(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.y(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public a z(@NonNull h priority) {
        return (AppRequestOptions) super.z(priority);
    }
}

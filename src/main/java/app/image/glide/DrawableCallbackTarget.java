/*
 * Receives a Glide bitmap load at its original size, wraps the bitmap in a BitmapDrawable built
 * with the stored context's resources, and passes that drawable to the Kotlin callback; failed and
 * cleared loads do nothing.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableCallbackTarget extends CustomTarget {
    public final Function1 callback;
    public final Context context;

    public DrawableCallbackTarget(Context context, Function1 callback) {
        // Integer.MIN_VALUE for both sides is Glide's original-size value, so the bitmap arrives
        // unscaled by the target.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.context = context;
        this.callback = callback;
    }

    // Wraps the loaded bitmap in a drawable and hands it to the callback
    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // A resource that is not a Bitmap fails this cast, and a null one throws below before any
        // drawable is made.
        Bitmap bitmapResource = (Bitmap) resource;
        if (bitmapResource == null) {
            Intrinsics.checkNotNullParameter(bitmapResource, "resource");
            throw null;
        }
        BitmapDrawable drawable = new BitmapDrawable(this.context.getResources(), bitmapResource);
        Function1 currentCallback = callback;
        // With a null callback the drawable is built and then dropped.
        if (currentCallback != null) {
            Unit result = (Unit) currentCallback.invoke(drawable);
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}

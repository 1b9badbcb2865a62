/*
 * Glide transformation that turns an image into a darkened, blurred copy at half its size.
 * transform draws the source scaled by 0.5 into a pooled bitmap and paints translucent black over
 * it. It then calls blur, which runs RenderScript's blur on that bitmap in place, using the
 * context given at construction.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import kotlin.jvm.internal.Intrinsics;

public final class BlurTransformation extends BitmapTransformation {
    public final Context context;

    /**
     * The key is one constant string, so all instances share a single disk cache key regardless of
     * their context.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (messageDigest != null) {
            byte[] bytes = "blur transformation".getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            messageDigest.update(bytes);
        } else {
            Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
            throw null;
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int width, int height) {
        if (pool == null) {
            Intrinsics.checkNotNullParameter(pool, "pool");
            throw null;
        }
        if (toTransform == null) {
            Intrinsics.checkNotNullParameter(toTransform, "toTransform");
            throw null;
        }

        // The target size is half the source, cut down to whole pixels: a 1081 by 720 source gives
        // 540 by 360.
        Bitmap scaledBitmap = pool.get((int) ((float) toTransform.getWidth() * 0.5f),
                (int) ((float) toTransform.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);
        Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "pool[scaledWidth, scaled\u2026 Bitmap.Config.ARGB_8888]");
        Context context = this.context;
        // An alpha of 90 out of 255 is black at about 35 percent, which darkens the drawn image
        // before it is blurred.
        int tint = Color.argb(90, 0, 0, 0);
        // draw the source at half size, darken it and blur it in place
        synchronized (this) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else {
                Canvas canvas = new Canvas(scaledBitmap);
                float f = 0.5f;
                // Scaling the canvas by 0.5 lets the source be drawn at its own coordinates and
                // still fill the half-size bitmap.
                canvas.scale(f, f);
                Paint paint = new Paint();
                // The filter flag smooths the image as it is scaled down.
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(toTransform, 0.0f, 0.0f, paint);
                canvas.drawColor(tint);
                // A RenderScript failure is only printed, so the caller still gets the scaled and
                // darkened bitmap, unblurred.
                try {
                    this.blur(context, scaledBitmap);
                } catch (RSRuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        BitmapResource result = BitmapResource.obtain(scaledBitmap, pool);
        return result != null ? result.get() : null;
    }

    public BlurTransformation(Context context) {
        this.context = context;
    }

    // Uses `RenderScript` to just blur the given bitmap
    public final Bitmap blur(Context context, Bitmap bitmap) {
        // These stay null until created, so the finally block releases only what was actually set
        // up.
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur intrinsic = null;
        try {
            rs = RenderScript.create(context);
            Intrinsics.checkExpressionValueIsNotNull(rs, "rs");
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            Intrinsics.checkExpressionValueIsNotNull(input, "input");
            output = Allocation.createTyped(rs, input.getType());
            intrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            intrinsic.setInput(input);
            // 25 is the largest radius this intrinsic accepts, which gives the strongest blur it
            // can produce.
            intrinsic.setRadius(25.0f);
            intrinsic.forEach(output);
            // The blurred pixels are copied back into the given bitmap, so the returned object is
            // the input itself.
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (intrinsic != null) {
                intrinsic.destroy();
            }
        }

        return bitmap;
    }
}

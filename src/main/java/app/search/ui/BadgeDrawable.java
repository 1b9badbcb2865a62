/*
 * Draws a filled white circle with a short black bold count near the top-right of its bounds, for
 * use as one layer of a LayerDrawable. applyBadge finds or creates the badge layer, sets its text
 * and derives showBadge from that text, then invalidates it so draw runs again. draw reads both
 * text and showBadge, so applyBadge must run on a badge before that badge is drawn.
 */
package app.search.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.pelvatix.streamtv.mobile.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Utility drawable to display a circular overlay with text (used for filter count).
 */
public final class BadgeDrawable extends Drawable {

  public final Context context;
  /**
   * Anti-aliased fill paint for the circle.
   */
  public Paint backgroundPaint;
  public Paint textPaint; //Paint instance to draw the text over the circle.
  public String text; //The text displayed over the circle.
  /**
   * Null until applyBadge sets it. draw throws while it is null and draws nothing while it is
   * false.
   */
  public Boolean showBadge;
  /**
   * Reused by each draw call to measure the text without allocating a new Rect.
   */
  public Rect textBounds; //The bounding rectangle of the text.

  public BadgeDrawable(final Context context) {
    this.context = context;
    this.backgroundPaint = new Paint();
    this.textPaint = new Paint();
    this.textBounds = new Rect();
    this.text = "";
    // The size comes from a dimension resource, so it is already in pixels for the device density.
    final float textSize = this.context.getResources().getDimension(R.dimen.badge_text_size);
    this.backgroundPaint.setColor(Color.WHITE);
    this.backgroundPaint.setAntiAlias(true);
    this.backgroundPaint.setStyle(Paint.Style.FILL);
    this.textPaint.setColor(Color.BLACK);
    this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    this.textPaint.setTextSize(textSize);
    this.textPaint.setAntiAlias(true);
    // Centre alignment makes the x passed to drawText the middle of the text, which lines it up
    // with the circle centre.
    this.textPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public void draw(final Canvas canvas) {
    if (showBadge == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    if (!showBadge) {
      return;
    }
    final Rect rect = getBounds();
    final float width = (rect.right - rect.left);
    final float height = (rect.bottom - rect.top);
    final float size = Math.max(width, height);
    // The radius is a quarter of the larger side. For 48x48 bounds, size is 48 and radius is 12.
    final float radius = size / 2 / 2;
    float cX = width - radius - 1;
    float cY = radius;
    // The centre is moved 5 pixels right and 8 pixels up. With 48x48 bounds, cX is 48-12-1+5 = 40
    // and cY is 12-8 = 4, so the circle reaches past the top edge.
    cX = cX + 5;
    cY = cY - 8;
    canvas.drawCircle(cX, cY, radius, backgroundPaint);
    textPaint.getTextBounds(text, 0, text.length(), textBounds);
    final float textHeight = textBounds.bottom - textBounds.top;
    // Adding half the measured text height to the centre moves the baseline down, so the glyphs
    // sit roughly centred vertically on the circle.
    final float textDrawY = cY + (textHeight / 2);
    // Counts longer than two characters are shown as a fixed overflow label.
    if (text.length() > 2) {
      canvas.drawText("88+", cX, textDrawY, textPaint);
    } else {
      canvas.drawText(text, cX, textDrawY, textPaint);
    }
  }

  @Override
  public void setAlpha(final int alpha) {
    // Method not implemented
  }

  @Override
  public void setColorFilter(final ColorFilter colorFilter) {
    // Method not implemented
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  public final void applyBadge(final Context context, final LayerDrawable badgedDrawable, final String filterCount) {
    BadgeDrawable badge;
    final Drawable reuse = badgedDrawable.findDrawableByLayerId(R.id.filter_badge);
    // An existing badge layer is reused so repeated updates do not stack new drawables.
    if (reuse != null && reuse instanceof BadgeDrawable) {
      badge = (BadgeDrawable) reuse;
    } else {
      badge = new BadgeDrawable(context);
    }
    if (filterCount == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    badge.text = filterCount;
    // Only the exact string "0" hides the badge. An empty string still shows an empty circle.
    badge.showBadge = !Intrinsics.areEqual(filterCount, "0");
    badge.invalidateSelf();
    // mutate gives this LayerDrawable its own state, so swapping the layer does not change other
    // drawables that share its constant state.
    badgedDrawable.mutate();
    badgedDrawable.setDrawableByLayerId(R.id.filter_badge, badge);
  }
}

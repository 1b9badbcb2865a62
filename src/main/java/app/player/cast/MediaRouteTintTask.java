/*
 * Builds a tinted copy of the cast button's remote indicator from the media router theme and
 * installs it on the activity's route button when run, typically posted as a Runnable. Nothing
 * happens unless the cast framework is available and the activity has a media route provider. A
 * missing context or indicator drawable raises a NullPointerException, which the catch turns into
 * a verbose log, so a failed tint never propagates to the caller.
 */
package app.player.cast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity;

import app.AppSettings;
import app.core.ui.ViewReferences;
import app.error2.Logger;
import player.utils.PlaybackInfoUtils;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

// Tints the remote indicator drawable of the cast (media route) button.
public final class MediaRouteTintTask implements Runnable {
    /**
     * Supplies the media route action provider whose button receives the drawable.
     */
    public final PlayerBaseActivity activity;
    /**
     * Color applied to the indicator drawable.
     */
    public final int color;

    @Override
    public final void run() {
        try {
            PlaybackInfoUtils playbackInfoUtils = PlaybackInfoUtils.INSTANCE;
            if (playbackInfoUtils.isChromecastAvailable() && this.activity.mediaRouteActionProvider != null) {
                MediaRouteActionProvider mediaRouteActionProvider = this.activity.mediaRouteActionProvider;
                // The button may still be null here; in that case the drawable is tinted but never
                // installed.
                MediaRouteButton mediaRouteButton = mediaRouteActionProvider != null ? mediaRouteActionProvider.getMediaRouteButton() : null;
                int tintColor = this.color;
                WeakReference<Context> weakReference = ViewReferences.contextRef;
                // The context is held only weakly, so it can be gone by the time this runs.
                Context context = weakReference != null ? weakReference.get() : null;
                if (context != null) {
                    // Attributes are resolved against the media router theme so the drawable
                    // matches the button's default style.
                    TypedArray styledAttributes = new ContextThemeWrapper(context, R.style.Theme_MediaRouter).obtainStyledAttributes(null, AppSettings.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
                    Intrinsics.checkExpressionValueIsNotNull(styledAttributes, "castContext.obtainStyled\u2026eButtonStyle, 0\n        )");
                    Drawable drawable = styledAttributes.getDrawable(2);
                    // The TypedArray is recycled as soon as the drawable has been read, before any
                    // path below can return or throw.
                    styledAttributes.recycle();
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, tintColor);
                    }
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, tintColor);
                        if (mediaRouteButton != null) {
                            // Copying the button's drawable state makes the new indicator show the
                            // button's current state at once.
                            drawable.setState(mediaRouteButton.getDrawableState());
                            mediaRouteButton.setRemoteIndicatorDrawable(drawable);
                            return;
                        }
                        return;
                    }
                    // Reached when the theme yields no drawable; the exception is caught below and
                    // logged.
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Reached when the weak context has been cleared; this too ends in the catch.
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception exc) {
            // Any failure, including the forced null-pointer exceptions above, is logged with its
            // message and swallowed.
            Logger.Companion.logVerbose$default(Logger.Companion, null, exc.getMessage(), null, 5);
        }
    }

    public MediaRouteTintTask(PlayerBaseActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }
}

/*
 * Drives the hero text fade for one page change, as the listener of the timer animation started by
 * AnimateMetadataReference. When the animation starts, the title, metadata and description views
 * fade out. When it ends, they fade back in and the holder shows the text for the stored position.
 * The visible text is therefore replaced only after the animation's full duration.
 */
package app.hero.rail;

import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataAnimationListener implements Animation.AnimationListener
{
    public final HeroRailViewHolder owner;
    /**
     * The position received by AnimateMetadataReference, passed unchanged to showHeroText when the
     * animation ends.
     */
    public final int targetPosition;

    @Override
    public void onAnimationStart(Animation animation)
    {
        HeroRailViewHolder owner = this.owner;
        // All three text views start fading out at the same moment, at the start of the timer's
        // duration.
        AppCompatTextView tvTitle = owner.binding.tvTitle;
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "layoutHeroRailBinding.tvTitle");
        owner.fadeOut(tvTitle);
        owner = this.owner;
        AppCompatTextView tvMetadata = owner.binding.tvMetadata;
        Intrinsics.checkExpressionValueIsNotNull(tvMetadata, "layoutHeroRailBinding.tvMetadata");
        owner.fadeOut(tvMetadata);
        owner = this.owner;
        AppCompatTextView tvDescription = owner.binding.tvDescription;
        Intrinsics.checkExpressionValueIsNotNull(tvDescription, "layoutHeroRailBinding.tvDescription");
        owner.fadeOut(tvDescription);
    }

    /**
     * Repeats need no handling, because AnimateMetadataReference sets only a duration, so the
     * animation runs once.
     */
    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        HeroRailViewHolder owner = this.owner;
        AppCompatTextView tvTitle = owner.binding.tvTitle;
        Intrinsics.checkExpressionValueIsNotNull(tvTitle, "layoutHeroRailBinding.tvTitle");
        owner.fadeIn(tvTitle);
        owner = this.owner;
        AppCompatTextView tvMetadata = owner.binding.tvMetadata;
        Intrinsics.checkExpressionValueIsNotNull(tvMetadata, "layoutHeroRailBinding.tvMetadata");
        owner.fadeIn(tvMetadata);
        owner = this.owner;
        AppCompatTextView tvDescription = owner.binding.tvDescription;
        Intrinsics.checkExpressionValueIsNotNull(tvDescription, "layoutHeroRailBinding.tvDescription");
        owner.fadeIn(tvDescription);
        // The new text is set only after all three fadeIn calls. When AnimateMetadataReference
        // skips the animation, it calls showHeroText directly and no fade runs.
        this.owner.showHeroText(this.targetPosition);
    }

    public MetadataAnimationListener(HeroRailViewHolder owner, int targetPosition)
    {
        this.owner = owner;
        this.targetPosition = targetPosition;
    }
}

package app.hero.rail;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * A helper Runnable for updating the accessibility property of the ViewPager2 inside HeroRailViewHolder.
 *
 * @property rail The HeroRailViewHolder instance to update.
 */
public final class RailAccessibilityRunnable implements Runnable
{
    public final HeroRailViewHolder rail;

    /**
     * Sets {@code IMPORTANT_FOR_ACCESSIBILITY_YES} on the ViewPager2 used by the hero rail.
     */
    @Override
    public final void run()
    {
        ViewGroup vpHeroRail = this.rail.binding.vpHeroRail;
        Intrinsics.checkExpressionValueIsNotNull(vpHeroRail, "layoutHeroRailBinding.vpHeroRail");
        vpHeroRail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public RailAccessibilityRunnable(HeroRailViewHolder rail)
    {
        this.rail = rail;
    }
}

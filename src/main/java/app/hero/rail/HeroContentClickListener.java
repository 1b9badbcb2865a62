package app.hero.rail;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvatix.streamtv.sdk.page.model.Content;

import app.prefs.Preferences;
import app.util.QuateBexNavigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * A click listener for items within the HeroRailViewHolder's ViewPager.
 *
 * Triggered when a user clicks the currently visible hero item in the ViewPager2.
 *
 * @property rail The HeroRailViewHolder that owns the ViewPager and data.
 */
public final class HeroContentClickListener implements View.OnClickListener
{
    public final HeroRailViewHolder rail;

    public HeroContentClickListener(HeroRailViewHolder rail)
    {
        this.rail = rail;
    }

    /**
     * Called when a hero item in the ViewPager is clicked.
     *
     * Identifies the currently visible page, gets its corresponding content,
     * and passes it to QuateBexNavigator.
     *
     * @param view The clicked view.
     */
    @Override
    public final void onClick(View view)
    {
        HeroAutoScroller pageCallback = this.rail.getHeroRailViewPagerHandler();
        ViewPager2 vpHeroRail = this.rail.binding.vpHeroRail;
        Intrinsics.checkExpressionValueIsNotNull(vpHeroRail, "layoutHeroRailBinding.vpHeroRail");
        // Pager positions include the edge copies, so they are converted to a list index first.
        final int realPosition = pageCallback.toRealPosition(vpHeroRail.getCurrentItem());
        
        // This guards against an index outside heroItems, for example while the list is empty.
        if (0 <= realPosition && realPosition < this.rail.heroItems.size())
        {
            Content content = (Content)this.rail.heroItems.get(realPosition);
            QuateBexNavigator.Companion companion = QuateBexNavigator.Companion;
            Intrinsics.checkExpressionValueIsNotNull(view, "it");
            Context context = this.rail.context;
            // A context that is not an AppCompatActivity is passed on as null.
            if (!(context instanceof AppCompatActivity))
            {
                context = null;
            }

            companion.onContentClicked(view, content, (AppCompatActivity)context, (Preferences)null);
        }
    }
}

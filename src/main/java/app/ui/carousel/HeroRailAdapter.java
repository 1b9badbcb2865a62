/*
 * Maps rail view types to their layouts: the carousel gets the hero rail layout, a promo gets the
 * promo card, and plain rails use the rail component layout.
 */
package app.ui.carousel;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.pelvatix.streamtv.mobile.R;

import app.ui.spacing.BaseAdapter;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.RailType;
import app.ui.spacing.ItemListener;

public abstract class HeroRailAdapter<T, VH extends BaseViewHolder<T, ItemListener>> extends BaseAdapter<T, ItemListener, VH> {

    public HeroRailAdapter(Context context, ItemListener listener) {
        super(context, listener);
    }

    @LayoutRes
    public final int getLayoutResource(int viewType) {
        // Any view type that matches none of these falls back to the rail component layout.
        return (viewType == RailType.Carousal.getValue()) ? R.layout.layout_hero_rail
                : (viewType == RailType.Rail.getValue()) ? R.layout.layout_rail_component
                : (viewType == RailType.Promo.getValue()) ? R.layout.promo_card
                : R.layout.layout_rail_component;
    }
}

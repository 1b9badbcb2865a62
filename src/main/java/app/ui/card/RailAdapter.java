/*
 * Picks and builds the card view holders for one horizontal rail of items. getItemViewType maps
 * each position to a CardType value using listType, componentType, showViewMore and the items
 * themselves. onCreateViewHolder turns that value back into a holder class and sizes most cards
 * with a width that is computed once per adapter from the screen width and resources.
 * onBindViewHolder lets the base adapter bind the item, then stamps the adapter's data value onto
 * the holder so its click callbacks can report it.
 */
package app.ui.card;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.system.ProfileRegistry;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.CardType;
import app.ui.spacing.ComponentActionListener;
import app.ui.spacing.ItemListener;
import app.ui.spacing.ResultClickListener;
import app.ui.spacing.StoreListener;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.Content;

import tile.type.TileType;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import kotlin.LazyKt;

public final class RailAdapter<T, VH extends BaseViewHolder<T, ItemListener>> extends CardAdapter<T, VH> {
    /**
     * Reflection handle for the contentCardWidth property that the lazy delegate below backs;
     * applyCardWidth reads this slot but takes the width from the delegate itself.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RailAdapter.class), "contentCardWidth", "getContentCardWidth()I"))};
    /**
     * Computes the card width in pixels on the first getValue and caches it, so later resource or
     * screen changes during the adapter's life are not picked up.
     */
    public final Lazy contentCardWidthDelegate;
    /**
     * Compared with "PLN" and "PNR", ignoring case, only in the Placeholder branch; a null value
     * matches neither, so such rails use the default view type.
     */
    public String componentType;
    /**
     * Copied onto every holder at bind time and passed back by the holders' click callbacks.
     */
    public Integer data;
    /**
     * When true, the last position of a season-episode rail or a default-branch rail shows a
     * view-more card instead of content.
     */
    public boolean showViewMore;
    /**
     * Selects the branch in getItemViewType; the constructor starts it as Standard.
     */
    public TileType listType;

    public final void setListType(TileType tileType) {
        // A null tile type is rejected by the Kotlin null check below, which throws before the
        // throw statement is reached.
        if (tileType != null) {
            this.listType = tileType;
            return;
        }
        Intrinsics.checkNotNullParameter(tileType, "<set-?>");
        throw null;
    }

    @Override
    public int getItemViewType(int i) {
        CardType cardType;
        // Placeholder rails show an empty-state card only for a one-item list; two items, or one
        // item with a non-empty id, fall back to getDefaultViewType.
        if (this.listType == TileType.Placeholder) {
            // A single content item with an empty id stands for an empty "PLN" / "PNR" rail
            String componentType = this.componentType;
            if (StringsKt.equals(componentType, "PLN", true)) {
                Object obj = this.items.get(i);
                if (this.items.size() != 1 || !(obj instanceof Content) || (((Content) obj).id.length() != 0)) {
                    return getDefaultViewType(i);
                }
                cardType = CardType.EmptyPlayNext;
            } else {
                if (!StringsKt.equals(this.componentType, "PNR", true)) {
                    return getDefaultViewType(i);
                }
                Object obj2 = this.items.get(i);
                if (this.items.size() != 1 || !(obj2 instanceof Content) || (((Content) obj2).id.length() != 0)) {
                    return getDefaultViewType(i);
                }
                cardType = CardType.EmptyPNRCard;
            }
        } else if (this.listType == TileType.SeasonEpisodes) {
            int viewType;
            if (this.showViewMore && isLastPosition(i)) {
                viewType = CardType.ViewMore.getValue();
            } else {
                viewType = CardType.SeasonEpisode.getValue();
            }
            return viewType;
        } else if (this.listType == TileType.SeasonPass) {
            return CardType.SeasonPass.getValue();
        } else {
            if (this.showViewMore && isLastPosition(i)) {
                cardType = CardType.ViewMore;
            } else {
                cardType = CardType.Standard;
            }
        }
        return cardType.getValue();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder != null) {
            super.onBindViewHolder((VH) baseViewHolder, i);
            // Set after the base bind, but the click lambdas read data only when tapped, so they
            // see this value.
            baseViewHolder.data = this.data;
            return;
        }
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        throw null;
    }

    public final void applyCardWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Lazy widthDelegate = this.contentCardWidthDelegate;
        KProperty property = delegatedProperties[0];
        // The first call triggers the width computation; later calls reuse the cached pixel value.
        layoutParams.width = ((Number) widthDelegate.getValue()).intValue();
        view.setLayoutParams(layoutParams);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            int layoutResource = getLayoutResource(i);
            View view;
            RecyclerView.ViewHolder holder;
            // View-more and empty play-next cards get the computed width but no item margin; the
            // PNR empty card returns early with neither.
            if (i == CardType.ViewMore.getValue()) {
                view = inflateView(layoutResource, viewGroup);
                holder = new ViewMoreViewHolder(view, (ComponentActionListener) this.listener);
            } else if (i == CardType.EmptyPlayNext.getValue()) {
                view = inflateView(layoutResource, viewGroup);
                holder = new PlayNextViewHolder(view, (ComponentActionListener) this.listener);
            } else if (i == CardType.EmptyPNRCard.getValue()) {
                View pnrView = inflateView(layoutResource, viewGroup);
                ResultClickListener resultClickListener = this.listener;
                // The store listener is optional and is null unless the adapter's listener also
                // implements StoreListener, while the ComponentActionListener cast throws for a
                // non-null listener of another type.
                return (VH) (RecyclerView.ViewHolder) new PnrViewHolder(pnrView, (ComponentActionListener) resultClickListener, (StoreListener) (resultClickListener instanceof StoreListener ? resultClickListener : null));
            } else {
                if (i == CardType.SeasonEpisode.getValue()) {
                    view = inflateView(layoutResource, viewGroup);
                    holder = new SeasonEpisodeViewHolder<>(view, (ItemListener) this.listener);
                } else if (i == CardType.SeasonPass.getValue()) {
                    view = inflateView(layoutResource, viewGroup);
                    holder = new SeasonPassViewHolder<>(view, (ItemListener) this.listener);
                } else {
                    view = inflateView(layoutResource, viewGroup);
                    holder = new ContentCardViewHolder<>(view, (ItemListener) this.listener);
                }
                // Content, season-episode and season-pass cards get both the width and the item
                // margin from the base adapter.
                applyCardWidth(view);
                applyItemMargin(view, holder.getAdapterPosition());
                return (VH) holder;
            }
            applyCardWidth(view);
            return (VH) holder;
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    public final int getDefaultViewType(int i) {
        // With showViewMore set, only the last position becomes ViewMore; every other position is
        // Standard, and so are all positions when the flag is off.
        return (this.showViewMore && isLastPosition(i) ? CardType.ViewMore : CardType.Standard).getValue();
    }

    public RailAdapter(Context context, ItemListener listener) {
        super(context, listener);
        this.listType = TileType.Standard;
        // Card width: screen width minus rail margins, split across the span count
        this.contentCardWidthDelegate = LazyKt.lazy(() -> {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            Resources resources = context.getResources();
            // Tablets subtract the smaller spacing resource from each card.
            int cardSpacing = resources.getDimensionPixelSize(ProfileRegistry.getDeviceProfile().isTablet()
                    ? R.dimen.dimen_size_6dp
                    : R.dimen.dimen_size_10dp);
            int cardMargin = resources.getDimensionPixelSize(R.dimen.content_card_margin);
            int spanCount = resources.getInteger(R.integer.rail_cards_span_count);
            int horizontalInsets = cardMargin * 2 * spanCount
                    + (resources.getDimensionPixelSize(R.dimen.component_rail_margin_start)
                    + cardMargin);
            return (ProfileRegistry.getDeviceProfile().getDisplayMetrics(context).widthPixels - horizontalInsets) / spanCount - cardSpacing;
        });
    }
}

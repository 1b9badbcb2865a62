/*
 * RecyclerView adapter for a page's rows, built on HeroRailAdapter, that chooses a carousel, promo
 * or plain rail holder from the tile type of each ComponentItem. Rail results arrive by component
 * id: updateItem finds the row with findPositionByComponentId, then stores either the response or
 * the error on that ComponentItem, clears the other and the refreshing flag, and notifies only
 * that row. The carousel holder is kept in heroHolder and handed railListener as its pending
 * request at creation, so railListener has to be set before the carousel row is first created.
 */
package app.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.HeroRailBinding;
import app.ui.carousel.HeroRailAdapter;
import app.hero.rail.HeroRailViewHolder;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemListener;
import app.ui.spacing.RailType;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;

import app.error2.Logger;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

public final class RailAdapter<T, VH extends BaseViewHolder<T, ItemListener>> extends HeroRailAdapter<T, VH> {

    public ContentState railListener;
    public VH heroHolder;

    /**
     * This is a linear scan that returns the index of the first ComponentItem whose component id
     * equals the argument, or -1; rows that are not ComponentItem are skipped. Example: for items
     * [header, A, B] where B has id x, the result for x is 2. A null id ends in a
     * NullPointerException.
     */
    public final int findPositionByComponentId(String componentId) {
        if (componentId != null) {

            Iterator iterator = CollectionsKt.withIndex(items.iterator());
            while (iterator.hasNext()) {
                IndexedValue indexedItem = (IndexedValue) iterator.next();
                T item = (T) indexedItem.getValue();
                int index = indexedItem.getIndex();
                if (item instanceof ComponentItem) {
                    if (Intrinsics.areEqual(((ComponentItem) item).component.componentId, componentId)) {
                        return index;
                    }
                }
            }
            return -1;
        } else {
            Intrinsics.checkNotNullParameter(componentId, "componentId");
            throw null;
        }
    }

    /**
     * The position must be in range, since items.get throws otherwise. A row that is not a
     * ComponentItem is left as is and not notified.
     */
    public final void updateComponentResponse(int position, ComponentResponse componentResponse, boolean useSwipeRefresh) {
        if (componentResponse != null) {
            T item = items.get(position);
            if (item instanceof ComponentItem) {
                // Either way refreshing ends false; the condition only decides whether the log
                // line is written.
                if (((ComponentItem) item).refreshing || useSwipeRefresh) {
                    Logger.Companion companion = Logger.companion;
                    Logger.Companion.logAssert(companion, null, "Setting isRefreshing flag as false after success…", 1);
                    ((ComponentItem) item).refreshing = false;
                }
                ((ComponentItem) item).response = componentResponse;
                ((ComponentItem) item).error = null;
                // Only this row is rebound, so the other rows keep their state.
                notifyItemChanged(position);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(componentResponse, "componentResponse");
        throw null;
    }

    /**
     * This is the failure counterpart of updateComponentResponse. The response is dropped so the
     * row holds only the error, and the position must likewise be in range.
     */
    public final void setRailError(int position, ComponentError componentError) {
        T item = items.get(position);
        if (item instanceof ComponentItem) {
            if (((ComponentItem) item).refreshing) {
                Logger.Companion companion = Logger.companion;
                Logger.Companion.logAssert(companion, null, "Setting isRefreshing flag as false after error…", 1);
                ((ComponentItem) item).refreshing = false;
            }
            ((ComponentItem) item).response = null;
            ((ComponentItem) item).error = componentError;
            notifyItemChanged(position);
        }
    }

    /**
     * Puts a rail's response on the row of its component; a component no longer on the page is
     * ignored.
     */
    public final void updateItem(Pair<String, ComponentResponse> componentResponse) {
        int position = findPositionByComponentId(componentResponse.getFirst());
        if (position != -1) {
            updateComponentResponse(position, componentResponse.getSecond(), false);
        }
    }

    /**
     * Puts a rail's error on the row of its component; a component no longer on the page is
     * ignored.
     */
    public final void updateItem(ComponentError componentError) {
        int position = findPositionByComponentId(componentError.componentId);
        if (position != -1) {
            setRailError(position, componentError);
        }
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);

        // A row that is not a ComponentItem keeps this rail type. For a ComponentItem, an ordinal
        // of 1, 2 or anything above 3 also stays Rail.
        int viewType = RailType.Rail.getValue();
        if (item instanceof ComponentItem) {
            // Component type ordinal 0 shows as a carousel, 3 as a promo, anything else as a rail.
            int componentViewType = ((ComponentItem) item).component.getTileType().ordinal();
            if (componentViewType != 0) {
                if (componentViewType == 3) {
                    viewType = RailType.Promo.getValue();
                }
            } else {
                viewType = RailType.Carousal.getValue();
            }
        }

        return viewType;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        } else {
            BaseViewHolder baseViewHolder;
            if (viewType == RailType.Carousal.getValue()) {
                // The binding is inflated from the adapter's layoutInflater without the parent.
                // Each carousel holder created overwrites the previous heroHolder.
                HeroRailViewHolder heroRailViewHolder = new HeroRailViewHolder(this.context, HeroRailBinding.inflate((LayoutInflater) layoutInflater.getValue()), (ItemListener) listener);
                baseViewHolder = heroRailViewHolder;
                heroHolder = (VH) baseViewHolder;
                heroRailViewHolder.pendingRequest = railListener;
            } else if (viewType == RailType.Promo.getValue()) {
                // Promo and plain rows both inflate the layout for their view type into the parent
                // and receive the adapter's listener.
                baseViewHolder = new PromoItemViewHolder<>(inflateView(getLayoutResource(viewType), parent), (ItemListener) listener);
            } else {
                baseViewHolder = new ComponentViewHolder<>(inflateView(getLayoutResource(viewType), parent), (ItemListener) listener);
            }

            return (VH) baseViewHolder;
        }
    }

    public RailAdapter(Context context, ItemListener listener) {
        super(context, listener);
    }
}

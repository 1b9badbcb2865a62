/*
 * End-of-rail card that calls onViewMoreClicked on its ComponentActionListener with the holder's
 * data value when tapped, and tags its view when the app profile enables tagging.
 */
package app.ui.card;

import android.view.View;

import app.system.ProfileRegistry;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ComponentActionListener;

import app.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ViewMoreViewHolder extends BaseViewHolder<Object, ComponentActionListener> implements View.OnClickListener {
    @Override
    public void bind(Object obj, int i) {
        // A null item is rejected with an exception; beyond that check, the item's content is
        // never read.
        if (obj != null) {
            if (ProfileRegistry.getAppProfile().isTaggingEnabled()) {
                View view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                // The tag joins a fixed prefix with the int argument, so 2 gives
                // "rail_component2".
                view.setTag("rail_component" + i);
            }
            View view2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            // Registered on every bind; data is read when the card is tapped, not when it is
            // bound.
            ViewExtensionsKt.onClick(view2, it -> {
                if (it == null) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                ComponentActionListener componentActionListener = this.listener;
                if (componentActionListener != null) {
                    componentActionListener.onViewMoreClicked(this.data);
                }
                return Unit.INSTANCE;
            });
            return;
        }
        Intrinsics.checkNotNullParameter(obj, "item");
        throw null;
    }

    @Override
    public void onClick(View view) {
        // Same callback as the bind lambda, for callers that use this holder as a
        // View.OnClickListener; a null listener is ignored.
        ComponentActionListener componentActionListener = (ComponentActionListener) this.listener;
        if (componentActionListener != null) {
            componentActionListener.onViewMoreClicked(this.data);
        }
    }

    public ViewMoreViewHolder(View view, ComponentActionListener componentActionListener) {
        super(view, componentActionListener);
    }
}

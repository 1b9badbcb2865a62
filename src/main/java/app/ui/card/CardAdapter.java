/*
 * Picks the layout for each card view type and offers position and margin helpers for subclasses
 * that bind cards in a row.
 */
package app.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.pelvatix.streamtv.mobile.R;

import app.ui.spacing.BaseAdapter;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.CardType;
import app.ui.spacing.ItemListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class CardAdapter<T, VH extends BaseViewHolder<T, ItemListener>> extends BaseAdapter<T, ItemListener, VH> {

    public CardAdapter(Context context, ItemListener listener) {
        super(context, listener);
    }

    @LayoutRes
    public final int getLayoutResource(int viewType) {
        // Standard, SeasonEpisode and SeasonPass cards share the content card layout, and any
        // unmatched view type also falls back to it.
        return (viewType == CardType.Standard.getValue()
                || viewType == CardType.SeasonEpisode.getValue()
                || viewType == CardType.SeasonPass.getValue()) ? R.layout.content_card
                : (viewType == CardType.ViewMore.getValue())? R.layout.view_more_card
                : (viewType == CardType.EmptyPlayNext.getValue())? R.layout.play_next_empty_card
                : (viewType == CardType.EmptyPNRCard.getValue())? R.layout.purchase_rental_empty_card
                : R.layout.content_card;
    }

    public final boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    public final void applyItemMargin(View view, int position) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
        int margins = context.getResources().getDimensionPixelSize(R.dimen.content_card_margin);
        // Only the first card gets no start margin, so the row starts flush. With a margin of 8px,
        // position 0 gets (0,0,8,0) and position 1 gets (8,0,8,0), leaving 16px between
        // neighbouring cards.
        int startMargin = (position == 0)? 0 : margins;
        // Building the margin params from the current params keeps the view's width and height.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        marginParams.setMargins(startMargin, 0, margins, 0);
        view.setLayoutParams(marginParams);
    }
}

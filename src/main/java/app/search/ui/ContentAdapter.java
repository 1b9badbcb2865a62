/*
 * Shows a list of Content items as cards in a RecyclerView, with one ContentViewHolder per item.
 * setItems swaps the whole backing list and notifies the view. The view then calls
 * onCreateViewHolder to inflate and space new cards and onBindViewHolder to fill them from items
 * by position. Every holder gets the click listener given at construction.
 */
package app.search.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.spacing.ItemClickListener;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.Content;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Generic content adapter.
 * <p>
 *   This lives independent of any other common or customized adapters to
 *   allow independent customization.
 * </p>
 */
public final class ContentAdapter extends RecyclerView.Adapter {

  public final ItemClickListener listener;

  /**
   * Starts as the shared empty list, so getItemCount is 0 until setItems runs. A new list is
   * stored as given and is not copied.
   */
  public List<Content> items;

  public ContentAdapter(final Context context,
      final ItemClickListener listener) {
    super();
    this.listener = listener;
    items = kotlin.collections.EmptyList.INSTANCE;
  }

  // Sets the items; the notify flag falls back to true when bit 2 of the mask is set.
  public static void setItems(final ContentAdapter adapter, List items, boolean notify, int mask) {
    // For mask 2, 2 & 2 is 2, so even a false notify argument leads to a full refresh.
    if ((mask & 2) != 0) {
      notify = true;
    }

    // A null list throws here, before the adapter's items are replaced.
    if (items == null) {
      Intrinsics.checkNotNullParameter(items, "items");
      throw null;
    }
    adapter.items = items;
    if (notify) {
      adapter.notifyDataSetChanged();
    }
  }

  /** Shows these items in place of the ones shown. */
  public final void setItems(final List<Content> items) {
    // Passing false with mask 2 still notifies, so every call through this method redraws the full
    // list.
    setItems(this, items, false, 2);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder == null) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      throw null;
    }
    // The cast holds because onCreateViewHolder only ever creates ContentViewHolder instances.
    final ContentViewHolder viewHolder = (ContentViewHolder) holder;
    final Content content = items.get(position);
    viewHolder.bindContent(content);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
      final int viewType) {
    if (parent == null) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      throw null;
    }
    // Inflating with attachToRoot false lets the RecyclerView add the view itself while the view
    // still gets layout params from the parent.
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_card, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "view");

    final ContentViewHolder holder = new ContentViewHolder(view, listener);

    final Context itemContext = view.getContext();
    Intrinsics.checkExpressionValueIsNotNull(itemContext, "itemView.context");
    final Resources itemResource= itemContext.getResources();
    final int margin =
        itemResource.getDimensionPixelSize(R.dimen.margin_4dp);
    final Context itemContext1 = view.getContext();
    Intrinsics.checkExpressionValueIsNotNull(itemContext1, "itemView.context");
    final int topMargin = itemContext1.getResources().getDimensionPixelSize(R.dimen.margin_8dp);
    final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // The parent's layout params are copied into margin params so margins can be set: 4dp on each
    // side and 8dp top and bottom. This gives 8dp between cards side by side and 16dp between
    // rows.
    final android.view.ViewGroup.MarginLayoutParams params = new android.view.ViewGroup.MarginLayoutParams(layoutParams);
    params.setMargins(margin, topMargin, margin, topMargin);
    view.setLayoutParams((ViewGroup.LayoutParams) params);
    ((AppCompatImageView) view.findViewById(R.id.iv_poster)).setImageResource(R.drawable.placeholder_down_hero);
    return holder;
  }

  @Override
  public int getItemCount() {
    // The count always follows the list currently held in items.
    return items.size();
  }
}

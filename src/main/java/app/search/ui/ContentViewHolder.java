/*
 * Binds one Content item into a grid card: the lock icon and accessibility description, the title,
 * the subtitle with its rating badge, and then a poster load posted to run after layout.
 * RecyclerView reuses holders, so each branch of bindContent sets the visibility or text it owns.
 * This keeps the previous item's state from carrying over. Clicks on the card go to the shared
 * ItemClickListener with the holder's current adapter position.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.error.EventCode;
import app.error.StvError;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemClickListener;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.Content;
import com.pelvatix.streamtv.sdk.page.model.Metadata;

import dortatro.DortaTro;

import app.util.ContentExtensionsKt;
import app.extensions.ViewExtensionsKt;
import app.extensions.ResourceExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * View holder for display of a grid content card.
 */
public final class ContentViewHolder extends BaseViewHolder implements OnClickListener {

  /**
   * ThumbnailLoader reads this view's measured width and height to size the image URL.
   */
  public final ImageView posterView;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Shown only when the subtitle is non-empty and the badge binder makes it visible.
   */
  public final AppCompatImageView ratingView;

  public ContentViewHolder(final View view, final ItemClickListener listener) {
    super(view, listener);
    posterView = view.findViewById(R.id.iv_poster);
    titleView = view.findViewById(R.id.tv_title);
    subtitleView = view.findViewById(R.id.tv_subtitle);
    ratingView = view.findViewById(R.id.iv_rating);
  }

  @Override
  public void bind(final Object item, final int pos) {
    // Generic bind entry from the base holder. The item must be a Content, or the cast throws.
    bindContent(((Content) (item)));
  }

  public void bindContent(final Content item) {
    if (item == null) {
      Intrinsics.checkNotNullParameter(item, "item");
      throw null;
    }
    // The holder handles clicks itself, so one listener serves every item it is rebound to.
    itemView.setOnClickListener(this);
    final boolean needsLock = ContentExtensionsKt.isLocked(item);
    final View itemView = this.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    if (needsLock) {
      final View lockIcon = itemView.findViewById(R.id.layout_lock_icon);
      Intrinsics.checkExpressionValueIsNotNull(lockIcon, "itemView.layout_lock_icon");
      ViewExtensionsKt.show(lockIcon);
      itemView.setContentDescription(itemView.getContext()
          .getString(R.string.content_description_for_locked_content));
    } else {
      final View lockIcon = itemView.findViewById(R.id.layout_lock_icon);
      Intrinsics.checkExpressionValueIsNotNull(lockIcon, "itemView.layout_lock_icon");
      ViewExtensionsKt.gone(lockIcon);
      // Cleared so a recycled card does not keep the locked message from a previous item.
      itemView.setContentDescription(null);
    }

    final String title = item.title;
    if (title == null || kotlin.text.StringsKt.isBlank(title)) {
      // No title: show the generic information message instead.
      final StvError error = new StvError(EventCode.INFORMATION.getValue(), "100");
      error.resolveEumData();
      titleView.setText(error.getTitleHtml());
      subtitleView.setText(error.getMessageHtml());
    } else {
      titleView.setText(item.title);
      final Context context = subtitleView.getContext();
      final CharSequence subtitle = ContentExtensionsKt.subtitle(item, context);
      // An empty subtitle takes the other branch. That branch hides the subtitle and rating with
      // invisible, so their space is kept, and lets the title use two lines.
      if (subtitle.length() > 0) {
        titleView.setMaxLines(1);
        subtitleView.setText(subtitle);
        ViewExtensionsKt.show(subtitleView);
        DortaTro.bindBadge(ratingView, item);
        // The description is set only when the badge binder left the badge visible. The rating
        // passed in is null when metadata is missing.
        if (ratingView.getVisibility() == View.VISIBLE) {
          final Context ratingContext = ratingView.getContext();
          final Metadata metadata = item.metadata;
          ratingView.setContentDescription(ResourceExtensionsKt.ratingDescription(ratingContext, metadata != null ? metadata.rating : null));
        }
      } else {
        ViewExtensionsKt.invisible(subtitleView);
        ViewExtensionsKt.invisible(ratingView);
        titleView.setMaxLines(2);
      }
    }

    // Posting defers the poster load until after the current layout pass, when the poster view has
    // a measured size.
    posterView.post(new ThumbnailLoader(this, item, needsLock));
  }

  @Override
  public void onClick(final View v) {
    if (v == null) {
      Intrinsics.checkNotNullParameter(v, "v");
      throw null;
    }
    // -1 is RecyclerView.NO_POSITION, for example while the item is being removed. Such clicks are
    // dropped.
    if (getAdapterPosition() != -1) {
      final ItemClickListener listener =
          (ItemClickListener) this.listener;
      if (listener != null) {
        // The position is read again at click time, so the listener gets the item's current place
        // and not the one from bind time.
        listener.onItemClick(getAdapterPosition(), v);
      }
    }
  }
}

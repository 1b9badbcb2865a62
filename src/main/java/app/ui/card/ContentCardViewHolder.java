/*
 * Binds one item into a content card: title and subtitle text, the rating badge, the lock icon,
 * the poster image, the collection indicator, an optional automation tag and the click handler.
 * Most of this runs only when the item is a Content. The poster URL is worked out in a runnable
 * posted on the poster view, because building a URL from a poster ID uses that view's width and
 * height. The resolved URL is then stored back on the item. getTitle and getSubtitle feed bind and
 * can be overridden. A click sends the adapter position and the bound data to the listener.
 */
package app.ui.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.Content;
import com.pelvatix.streamtv.sdk.page.model.Metadata;

import app.asset.AssetType;
import app.error.EventCode;
import app.error.StvError;
import app.image.glide.ImageUrls;
import app.system.ProfileRegistry;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemListener;
import app.util.PriceFormatter;
import app.util2.StringHelper;
import dortatro.DortaTro;

import app.extensions.ViewExtensionsKt;
import app.extensions.ResourceExtensionsKt;
import app.util.ContentExtensionsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.Unit;

public class ContentCardViewHolder<T> extends BaseViewHolder<T, ItemListener> {

	public ContentCardViewHolder(View itemView, @NonNull ItemListener listener) {
		super(itemView, listener);
	}

	@Override
	public void bind(final T item, int position) {
		// Holds the object type read in the Content branch. The poster runnable and the collection
		// indicator check read it later. It stays empty for items that are not Content.
		final Ref.ObjectRef<String> ref = new Ref.ObjectRef<>();
		ref.element = "";

		if (item instanceof Content) {
			final CharSequence title = getTitle(item);
			final CharSequence subtitle = getSubtitle(item);

			// With no title, both text views are filled from error data resolved for the
			// information event with code "100" instead of from the item.
			if (title == null || title.length() == 0) {
				StvError stvError = new StvError(EventCode.INFORMATION.getValue(), "100");
				stvError.resolveEumData();
				StringHelper.setSubtitleText((AppCompatTextView) itemView.findViewById(R.id.tv_title), "itemView.tv_title", stvError);
				StringHelper.setTitleText((AppCompatTextView) itemView.findViewById(R.id.tv_subtitle), "itemView.tv_subtitle", stvError);
			} else {
				TextView titleView = itemView.findViewById(R.id.tv_title);
				Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.tv_title");
				titleView.setText(title);
				// With no subtitle, the subtitle and rating are made invisible, which keeps their
				// space, and the title may use two lines.
				if (subtitle == null || subtitle.length() == 0) {
					AppCompatTextView subtitleView = itemView.findViewById(R.id.tv_subtitle);
					Intrinsics.checkExpressionValueIsNotNull(subtitleView, "itemView.tv_subtitle");
					ViewExtensionsKt.invisible(subtitleView);

					AppCompatImageView ratingView = itemView.findViewById(R.id.iv_rating);
					Intrinsics.checkExpressionValueIsNotNull(ratingView, "itemView.iv_rating");
					ViewExtensionsKt.invisible(ratingView);

					TextView titleTextView = itemView.findViewById(R.id.tv_title);
					Intrinsics.checkExpressionValueIsNotNull(titleTextView, "itemView.tv_title");
					titleTextView.setMaxLines(2);
				} else {
					// With a subtitle, the title is held to one line so the subtitle row fits
					// beneath it.
					AppCompatTextView subtitleView = itemView.findViewById(R.id.tv_subtitle);
					Intrinsics.checkExpressionValueIsNotNull(subtitleView, "itemView.tv_subtitle");
					ViewExtensionsKt.show(subtitleView);

					TextView titleTextView = itemView.findViewById(R.id.tv_title);
					Intrinsics.checkExpressionValueIsNotNull(titleTextView, "itemView.tv_title");
					titleTextView.setMaxLines(1);

					TextView subTitleTextView = itemView.findViewById(R.id.tv_subtitle);
					Intrinsics.checkExpressionValueIsNotNull(subTitleTextView, "itemView.tv_subtitle");
					subTitleTextView.setText(subtitle);

					AppCompatImageView ratingView = itemView.findViewById(R.id.iv_rating);
					Intrinsics.checkExpressionValueIsNotNull(ratingView, "itemView.iv_rating");

					Content content = (Content) item;
					// bindBadge decides whether the rating view is shown. The visibility check
					// that follows reads that result, so the rating's content description is set
					// only when the badge is visible.
					DortaTro.bindBadge(ratingView, content);

					final boolean isRatingVisible = itemView.findViewById(R.id.iv_rating).getVisibility() == View.VISIBLE;
					if (isRatingVisible) {
						ImageView ratingImageView = itemView.findViewById(R.id.iv_rating);
						Intrinsics.checkExpressionValueIsNotNull(ratingImageView, "itemView.iv_rating");

						View ratingImageView2 = itemView.findViewById(R.id.iv_rating);
						Intrinsics.checkExpressionValueIsNotNull(ratingImageView2, "itemView.iv_rating");
						Context context = ratingImageView2.getContext();
						Intrinsics.checkExpressionValueIsNotNull(context, "itemView.iv_rating.context");

						String str;
						// Missing metadata passes a null rating to the description helper.
						Metadata metadata = content.metadata;
						if (metadata != null) {
							str = metadata.rating;
						} else {
							str = null;
						}

						ratingImageView.setContentDescription(ResourceExtensionsKt.ratingDescription(context, str));
					}
				}
			}

			Content content = (Content) item;
			// Both lock states set the card's content description. The unlocked branch clears it,
			// so a recycled view does not keep the locked text from an earlier item.
			final boolean locked = ContentExtensionsKt.isLocked(content);
			View lockIcon = itemView.findViewById(R.id.layout_lock_icon);
			Intrinsics.checkExpressionValueIsNotNull(lockIcon, "itemView.layout_lock_icon");
			if (locked) {
				ViewExtensionsKt.show(lockIcon);

				View itemView = this.itemView;
				Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
				this.itemView.setContentDescription(itemView.getContext().getString(R.string.content_description_for_locked_content));
			} else {
				ViewExtensionsKt.gone(lockIcon);
				this.itemView.setContentDescription(null);
			}

			ref.element = content.objectType;
			ImageView posterIcon = itemView.findViewById(R.id.iv_poster);
			// Posting defers the work until the queued layout work has run. This matters because
			// the poster view's width and height are passed to buildUrl.
			posterIcon.post(new Runnable() {

				@Override
				public void run() {
					CharSequence posterUrl = ((Content) item).posterUrl;
					// A URL already on the item is reused as is. Otherwise one is resolved here
					// and written back, so later binds of the same item skip this step.
					if (posterUrl == null || posterUrl.length() == 0) {
						String posterUrl2 = null;
						// Determine proper poster url. If posterID is not empty, then use it.
						// Otherwise pick one from metadata list
						String contentImageId = ((Content) item).getPosterID();
						// With a blank poster ID, the URL is picked from the metadata images, or
						// from null when there is no metadata. A parsed type with ordinal 7 uses
						// the App image type and every other type uses Content.
						if(contentImageId == null || StringsKt.isBlank(contentImageId)) {
							String objType = ((Content) item).objectType;
							if (objType == null)
								objType = "";

							AssetType.Companion companion = AssetType.Companion;
							List images = ((Content) item).metadata != null ? ((Content) item).metadata.images : null;

							ImageUrls.ImageType val = companion.parseObjectType(objType).ordinal() != 7 ? ImageUrls.ImageType.Content : ImageUrls.ImageType.App;
							posterUrl2 = ImageUrls.INSTANCE.pickPosterUrl(images, val);
						} else {
							// With a poster ID, the URL is built from that ID, the poster view's
							// current size and the type parsed from the captured object type.
							posterUrl2 = ImageUrls.INSTANCE.buildUrl(
									contentImageId,
									ImageUrls.ImageType.Content,
									Integer.valueOf(((AppCompatImageView) itemView.findViewById(R.id.iv_poster)).getWidth()),
									Integer.valueOf(((AppCompatImageView) itemView.findViewById(R.id.iv_poster)).getHeight()),
									AssetType.Companion.parseObjectType(ref.element != null ? (String) ref.element : ""));
						}

						((Content) item).posterUrl = posterUrl2;
					}

					CharSequence imageUrl = ((Content)item).posterUrl;
					ImageUrls imageUrls = ImageUrls.INSTANCE;
					AppCompatImageView posterView = itemView.findViewById(R.id.iv_poster);
					Intrinsics.checkExpressionValueIsNotNull(posterView, "itemView.iv_poster");
					// The lock state is passed to the image loader together with the resolved URL.
					ImageUrls.loadImage(imageUrls, (String) imageUrl, posterView, 0, false, locked, 12);
                }
            });
        }

        // A parsed type with ordinal 5 or 6 shows the collection indicator. Every other type,
        // including the one parsed from an empty type for non-Content items, sets it invisible so
        // recycled views are reset.
        AssetType type = null;
        if (ref.element != null)
            type = AssetType.Companion.parseObjectType((String) ref.element);
        if(type != null &&
                (type.ordinal() == 5 || type.ordinal() == 6)) {
            LinearLayout collectionIndicatorView = itemView.findViewById(R.id.collection_indicator_view);
            Intrinsics.checkExpressionValueIsNotNull(collectionIndicatorView, "itemView.collection_indicator_view");
            collectionIndicatorView.setVisibility(View.VISIBLE);
        }
        else {
            LinearLayout collectionIndicatorView = itemView.findViewById(R.id.collection_indicator_view);
            Intrinsics.checkExpressionValueIsNotNull(collectionIndicatorView, "itemView.collection_indicator_view");
            collectionIndicatorView.setVisibility(View.INVISIBLE);
        }

        StringBuilder tagBuilder;
		// In automation mode the card is tagged "rail_component" plus its adapter position, so
		// position 3 gives "rail_component3". The tag is left untouched when automation is off.
		if (ProfileRegistry.INSTANCE.getAppProfile().isAutomationEnabled()) {
			tagBuilder = (new StringBuilder()).append("rail_component");
			itemView.setTag(tagBuilder.append(getAdapterPosition()).toString());
		}

		View itemView = this.itemView;
		Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
		// A click on the whole card goes to onClick. A null view fails the Kotlin null check and
		// throws.
		ViewExtensionsKt.onClick(itemView, new Function1<View, Unit>() {
			@Override
			public Unit invoke(View itemView) {
				if (itemView != null) {
					onClick(itemView);
					return Unit.INSTANCE;
				} else {
					Intrinsics.checkNotNullParameter(itemView, "it");
					throw null;
				}
			}
		});
		return;
	}

	/**
	 * For episodes, the subtitle is built by formatEpisodeTitle from the object type, the season
	 * and episode numbers and the item title. Other Content types use the content subtitle
	 * extension, which needs the view's context. Items that are not Content get an empty string.
	 */
	public String getSubtitle(T item) {
		String str;
		if ((item instanceof Content)) {
			String objectType = ((Content)item).objectType;
			if (AssetType.Companion.parseObjectType(objectType != null ? objectType : "") == AssetType.Episode) {
				PriceFormatter priceFormatter = PriceFormatter.INSTANCE;

				Metadata metadata = ((Content)item).metadata;
				String season = String.valueOf(metadata != null ? metadata.getSeasonNumber() : null);

				metadata = ((Content)item).metadata;
				String episode = String.valueOf(metadata != null ? metadata.getEpisodeNumber() : null);

				String contentTitle = ((Content)item).title;

				str = priceFormatter.formatEpisodeTitle(objectType, season, episode, contentTitle);
			} else {
				View itemView = this.itemView;
				Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
				Context context = itemView.getContext();
				Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
				Content content = (Content)item;
				str = ContentExtensionsKt.subtitle(content, context).toString();
			}

			return str;
		} else {
			return "";
		}
	}

	/**
	 * For an episode with a non-null episode title in its metadata, that episode title is
	 * returned. Otherwise the content title is returned, which may be null; bind then treats a
	 * null title as empty. Items that are not Content get an empty string.
	 */
	public String getTitle(T item) {
		String title;
		if (item instanceof Content) {
			String objectType = ((Content) item).objectType;
			if (AssetType.Companion.parseObjectType(objectType != null ? objectType : "") == AssetType.Episode) {
				Metadata metadata = ((Content) item).metadata;
				if (metadata != null) {
					String episodeTitle = metadata.episodeTitle;
					if (episodeTitle != null) {
						title = episodeTitle;
						return title;
					}
				}
			}

			title = ((Content) item).title;
		} else {
			title = "";
		}

		return title;
	}

	/**
	 * Sends the current adapter position and the bound data to the item listener. Nothing happens
	 * when no listener is set.
	 */
	@Override
	public void onClick(@NonNull View v) {
		ItemListener actionListener = listener;
		if(actionListener != null) {
			actionListener.onItemClick(getAdapterPosition(), data, v);
		}
		return;
	}
}

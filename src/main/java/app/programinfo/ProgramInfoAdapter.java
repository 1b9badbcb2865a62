/*
 * Builds and binds watch-option rows for a RecyclerView. onCreateViewHolder inflates each row and
 * sets its top margin by device type. ProgramInfoViewHolder fills the row from a
 * ProgramInfoAction, choosing the title, poster image and subtitle by the ordinal of the action's
 * type. It reports taps to the ItemClickListener that comes in through the adapter. Images go
 * through ImageUrls: buildUrlDefault makes the URL, then loadImage puts it into iv_poster.
 */
package app.programinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.image.glide.ImageUrls;
import app.system.AccountSession;
import app.system.ProfileRegistry;
import app.ui.spacing.BaseAdapter;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemClickListener;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.programinfo.model.PlatformInfo;

import app.extensions.StringExtensionsKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramInfoAdapter<T, VH extends BaseViewHolder<T, ItemClickListener>>
    extends BaseAdapter {
  public ProgramInfoAdapter(Context context, ItemClickListener listener) {
    super(context, listener);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // checkNotNullParameter throws for a null parent, so inflation only runs when there is a real
    // parent.
    if (parent == null) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      throw null;
    }
    // Inflating against parent with attachToRoot false gives the row layout params made by parent
    // without adding the row to it. RecyclerView attaches the row later.
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_watch_more_options, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(v, "view");
    Context context = v.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "context");
    int px = context.getResources().getDimensionPixelSize(R.dimen.margin_16dp);
    // Tablets get the margin_28dp dimension as top spacing and other devices get margin_16dp.
    // getDimensionPixelSize turns each into whole pixels for the current density.
    int topMargin = ProfileRegistry.getDeviceProfile().isTablet() ?
        context.getResources().getDimensionPixelSize(R.dimen.margin_28dp) :
        px;
    // Wrapping the inflated params in MarginLayoutParams keeps their width and height and lets
    // topMargin be set, whatever params class the parent produced.
    ViewGroup.MarginLayoutParams params =
        new ViewGroup.MarginLayoutParams(v.getLayoutParams());
    params.topMargin = topMargin;
    v.setLayoutParams(params);
    // The listener field comes from BaseAdapter and is cast here. The holder constructor rejects a
    // null listener.
    return new ProgramInfoViewHolder(v, (ItemClickListener) listener);
  }

  public final class ProgramInfoViewHolder extends BaseViewHolder<T, ItemClickListener> {
    public ProgramInfoViewHolder(View itemView, ItemClickListener listener) {
      super(itemView, listener);
      // Each row view sends its clicks to this holder's onClick. A null listener makes
      // checkNotNullParameter throw before any click handler is set.
      if (listener != null) {
        itemView.setOnClickListener(this);
      } else {
        Intrinsics.checkNotNullParameter(listener, "listener");
        throw null;
      }
    }

    @Override public void bind(T item, int pos) {
      // Items that are not a ProgramInfoAction leave the row's views as they were.
      if (item instanceof ProgramInfoAction) {
        String posterId = null;
        String posterUrlImagePath = null;
        // Ordinals 0, 1, 5, 7 and 11 show a Content poster taken from the PosterId metadata.
        // Ordinal 3 shows an App image taken from the payload. Every other ordinal sets only the
        // title.
        ProgramInfoAction action = (ProgramInfoAction) item;
        // Branches on the ordinal of the action's type
        switch (action.actionType.ordinal()) {
          case 5: {
            TextView tv_title2 = itemView.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(tv_title2, "itemView.tv_title");
            tv_title2.setText(action.label);
            HashMap<MetadataKey, String> metaData2 = action.metaData;
            // A missing metadata map leaves posterId null, and that null is still passed to
            // buildUrlDefault.
            posterId = metaData2 != null ? metaData2.get(MetadataKey.PosterId) : null;
            AppCompatImageView atIvPoster2 = itemView.findViewById(R.id.iv_poster);
            Intrinsics.checkExpressionValueIsNotNull(atIvPoster2, "itemView.iv_poster");
            ImageUrls imageUrl = ImageUrls.INSTANCE;
            ImageUrls.loadImage(ImageUrls.INSTANCE, ImageUrls.buildUrlDefault(imageUrl, posterId, ImageUrls.ImageType.Content, null, null, null, 28), atIvPoster2, 0, false, false, 28);
            break;
          }
          case 3: {
            TextView tv_title3 = itemView.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(tv_title3, "itemView.tv_title");
            tv_title3.setText(action.label);
            Object payload = action.payload;
            // A payload that is not a PlatformInfo counts as absent, so no image is built or
            // loaded and only the title is set.
            if (!(payload instanceof PlatformInfo)) {
              payload = null;
            }
            PlatformInfo whereToWatch = (PlatformInfo) payload;
            if (whereToWatch != null) {
              posterUrlImagePath = whereToWatch.imagePath;
              // The platform's imagePath is built as ImageType.App, not Content as in the poster
              // branches.
              String buildUrl = ImageUrls.buildUrlDefault(ImageUrls.INSTANCE, posterUrlImagePath, ImageUrls.ImageType.App, null, null, null, 28);
              AppCompatImageView ivPoster = itemView.findViewById(R.id.iv_poster);
              Intrinsics.checkExpressionValueIsNotNull(ivPoster, "itemView.iv_poster");
              ImageUrls.loadImage(ImageUrls.INSTANCE, buildUrl, ivPoster, 0, false, false, 28);
            }
            break;
          }
          case 7: {
            TextView tv_title4 = itemView.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(tv_title4, "itemView.tv_title");
            tv_title4.setText(action.label);
            HashMap<MetadataKey, String> metaData3 = action.metaData;
            posterId = metaData3 != null ? metaData3.get(MetadataKey.PosterId) : null;
            String bindImage = ImageUrls.buildUrlDefault(ImageUrls.INSTANCE, posterId, ImageUrls.ImageType.Content, null, null, null, 28);
            ImageUrls imageUrl2 = ImageUrls.INSTANCE;
            AppCompatImageView ivPoster2 = itemView.findViewById(R.id.iv_poster);
            Intrinsics.checkExpressionValueIsNotNull(ivPoster2, "itemView.iv_poster");
            ImageUrls.loadImage(imageUrl2, bindImage, ivPoster2, 0, false, false, 28);
            break;
          }
          case 0:
          case 1:
          case 11: {
            AppCompatTextView tv_title5 = itemView.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(tv_title5, "itemView.tv_title");
            tv_title5.setText(action.label);
            HashMap<MetadataKey, String> metaData4 = action.metaData;
            posterId = metaData4 != null ? metaData4.get(MetadataKey.PosterId) : null;
            String url = ImageUrls.buildUrlDefault(ImageUrls.INSTANCE, posterId, ImageUrls.ImageType.Content, null, null, null, 28);
            ImageUrls imageUrls = ImageUrls.INSTANCE;
            AppCompatImageView aciv1 = itemView.findViewById(R.id.iv_poster);
            Intrinsics.checkExpressionValueIsNotNull(aciv1, "itemView.iv_poster");
            ImageUrls.loadImage(imageUrls, url, aciv1, 0, false, false, 28);
            // Segments are added in a fixed order: duration, genre, rating. Duration is appended
            // whenever it is present, even when empty, but genre and rating are skipped when
            // empty. For example, duration "5400", genre "" and rating "PG" give two appendSegment
            // calls, first "5400" and then "PG".
            StringBuilder subtitle = new StringBuilder("");
            HashMap<MetadataKey, String> metaData5 = action.metaData;
            String duration = metaData5 != null ? metaData5.get(MetadataKey.ProgramInfoDurationInSeconds) : null;
            if (duration != null) {
              Intrinsics.checkExpressionValueIsNotNull(duration, "duration");
              StringExtensionsKt.appendSegment(subtitle, duration);
            }
            HashMap<MetadataKey, String> metaData6 = action.metaData;
            String genre = metaData6 != null ? metaData6.get(MetadataKey.ProgramInfoGenre) : null;
            if (genre != null) {
              Intrinsics.checkExpressionValueIsNotNull(genre, "it");
              if (genre.length() > 0) {
                StringExtensionsKt.appendSegment(subtitle, genre);
              }
            }
            HashMap<MetadataKey, String> metaData7 = action.metaData;
            String rating = metaData7 != null ? metaData7.get(MetadataKey.ProgramInfoRating) : null;
            if (rating != null) {
              Intrinsics.checkExpressionValueIsNotNull(rating, "it");
              if (rating.length() > 0) {
                StringExtensionsKt.appendSegment(subtitle, rating);
              }
            }
            AppCompatTextView tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(tv_subtitle, "itemView.tv_subtitle");
            // Only this branch makes tv_subtitle visible and sets its text. The other branches
            // leave it untouched.
            tv_subtitle.setVisibility(View.VISIBLE);
            AppCompatTextView tv_subtitle2 = itemView.findViewById(R.id.tv_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(tv_subtitle2, "itemView.tv_subtitle");
            tv_subtitle2.setText(subtitle.toString());
            break;
          }
          default: {
            AppCompatTextView tv_title6 = itemView.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(tv_title6, "itemView.tv_title");
            tv_title6.setText(action.label);
            break;
          }
        }
      }
    }

    @Override public void onClick(View v) {
      // checkNotNullParameter throws on a null view, so the listener is never called with null.
      if (v == null) {
        Intrinsics.checkNotNullParameter(v, "v");
        throw null;
      }
      ItemClickListener itemClickListener = (ItemClickListener) listener;
      // getAdapterPosition returns RecyclerView.NO_POSITION when the item has left the adapter,
      // and that value is passed on unchanged. A null listener drops the click.
      if (itemClickListener != null) {
        itemClickListener.onItemClick(getAdapterPosition(), v);
      }
    }
  }
}

/*
 * Works out a poster URL for a content card and loads it into the holder's poster view. It runs as
 * a posted task, so the view has already been measured. A missing URL is built from the poster ID
 * and sized to the view, or picked from the metadata images when there is no ID. The result is
 * stored on the content, so later binds reuse it.
 */
package app.search.ui;

import android.widget.ImageView;

import app.asset.AssetType;
import app.image.glide.ImageUrls;

import com.pelvatix.streamtv.sdk.page.model.Content;
import com.pelvatix.streamtv.sdk.page.model.Metadata;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoader implements Runnable {

  public final ContentViewHolder holder;

  public final Content content;

  public final boolean locked;

  @Override
  public final void run() {
    if (content.posterUrl == null || content.posterUrl.length() == 0) {
      final String posterID = content.getPosterID();
      // A null or blank poster ID falls back to the metadata images, which are passed as null when
      // metadata is missing.
      if (posterID == null || kotlin.text.StringsKt.isBlank(posterID)) {
        ImageUrls imageUrls = ImageUrls.INSTANCE;
        Metadata metadata = content.metadata;
        content.posterUrl = imageUrls.pickPosterUrl(metadata != null ? metadata.images : null, ImageUrls.ImageType.Content);
      } else {
        ImageUrls imageUrls = ImageUrls.INSTANCE;
        String posterIDForUrl = content.getPosterID();
        ImageView ivTitle = holder.posterView;
        Intrinsics.checkExpressionValueIsNotNull(ivTitle, "ivTitle");
        // The view's measured size, for example 300 by 450 pixels, is passed into the URL so the
        // image fits the card.
        Integer width = ivTitle.getWidth();
        ImageView ivTitle2 = holder.posterView;
        Intrinsics.checkExpressionValueIsNotNull(ivTitle2, "ivTitle");
        Integer height = ivTitle2.getHeight();
        AssetType.Companion objectType = AssetType.Companion;
        String contentObjectType = content.objectType;
        if (contentObjectType == null) {
          // A missing object type is parsed as an empty string rather than null.
          contentObjectType = "";
        }
        content.posterUrl = imageUrls.buildUrl(posterIDForUrl, ImageUrls.ImageType.Content, width, height, objectType.parseObjectType(contentObjectType));
      }
    }
    ImageView posterView = holder.posterView;
    Intrinsics.checkExpressionValueIsNotNull(posterView, "ivTitle");
    // The locked flag captured at bind time is passed to the loader along with the URL.
    ImageUrls.loadImage(ImageUrls.INSTANCE, content.posterUrl, posterView, 0, false,
            locked, 12);
  }

  public ThumbnailLoader(final ContentViewHolder holder,
                         final Content content, final boolean locked) {
    this.holder = holder;
    this.content = content;
    this.locked = locked;
  }
}

/*
 * Resolves and loads the promo poster for one Content into the holder's poster view, caching any
 * URL it has to resolve back onto the Content.
 */
package app.page;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.glide.ImageUrls;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.Content;
import com.pelvatix.streamtv.sdk.page.model.Metadata;

import kotlin.text.StringsKt;

public final class PromoPosterLoader implements Runnable {
    public final PromoItemViewHolder viewHolder;
    public final Content content;
    public final boolean cropToFit;

    public PromoPosterLoader(PromoItemViewHolder promoItemViewHolder, Content content, boolean cropToFit) {
        this.viewHolder = promoItemViewHolder;
        this.content = content;
        this.cropToFit = cropToFit;
    }

    @Override
    public final void run() {
        String url;
        boolean isUrlMissing;
        boolean hasPosterId = true;
        String currentUrl = this.content.posterUrl;
        // Only a null or zero-length posterUrl counts as missing; a non-empty URL is loaded as is.
        // A resolved URL is written back so later runs skip resolution, unless it resolved to
        // null.
        if (currentUrl == null || currentUrl.length() == 0) {
            isUrlMissing = true;
        } else {
            isUrlMissing = false;
        }
        if (isUrlMissing) {
            String posterID = this.content.getPosterID();
            if (posterID == null || StringsKt.isBlank(posterID)) {
                hasPosterId = false;
            }
            // A non-blank poster id builds a Promo URL sized to the image view's current width and
            // height, which are 0 if the view has not been laid out yet.
            if (hasPosterId) {
                ImageUrls imageUrls = ImageUrls.INSTANCE;
                String posterID2 = this.content.getPosterID();
                ImageUrls.ImageType imageType = ImageUrls.ImageType.Promo;
                View view = this.viewHolder.itemView;
                AppCompatImageView appCompatImageView = view.findViewById(R.id.iv_promo_poster);
                Integer width = appCompatImageView.getWidth();
                View view2 = this.viewHolder.itemView;
                AppCompatImageView appCompatImageView2 = view2.findViewById(R.id.iv_promo_poster);
                url = ImageUrls.buildUrlDefault(imageUrls, posterID2, imageType, width, appCompatImageView2.getHeight(), null, 16);
            } else {
                // Without a poster id, the URL is picked from the metadata images, passing null
                // when there is no metadata.
                ImageUrls imageUrls2 = ImageUrls.INSTANCE;
                Metadata metadata = this.content.metadata;
                url = imageUrls2.pickPosterUrl(metadata != null ? metadata.images : null, ImageUrls.ImageType.Promo);
            }
            this.content.posterUrl = url;
        }
        ImageUrls imageUrls3 = ImageUrls.INSTANCE;
        String posterUrl = this.content.posterUrl;
        View view3 = this.viewHolder.itemView;
        AppCompatImageView appCompatImageView3 = view3.findViewById(R.id.iv_promo_poster);
        // Loads into the poster view with the down-arrow placeholder drawable, applying cropToFit
        // as received from the holder.
        ImageUrls.loadImage(imageUrls3, posterUrl, appCompatImageView3, R.drawable.promo_card_down_arrow_placeholder, false, this.cropToFit, 8);
    }
}

/*
 * Fills a row from a Content item: title and subtitle text, a rating badge, a lock icon and a
 * poster image. Every bound row then sends its clicks to the ItemClickListener with the adapter
 * position. Items that are not Content get only the click handling. A blank title fills the text
 * views with an error message. Otherwise the subtitle decides the layout: a one-line title with
 * subtitle and rating, or a two-line title on its own. Poster work is posted to the image view so
 * its size can be read when a URL has to be built, and the resulting URL is stored on the Content
 * so later binds reuse it.
 */
package app.ui.viewmore;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import dortatro.DortaTro;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemClickListener;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.page.model.Content;
import com.pelvatix.streamtv.sdk.page.model.Metadata;

import app.asset.AssetType;
import app.error.StvError;
import app.error.EventCode;
import app.image.glide.ImageUrls;

import app.util.ContentExtensionsKt;
import app.extensions.ResourceExtensionsKt;
import app.extensions.ViewExtensionsKt;

import app.util2.StringHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ContentViewHolder<T, L extends ItemClickListener>
        extends BaseViewHolder<T, L>  {

    /**
     * super has already stored the listener, but a null one fails here, so every holder starts
     * with a listener.
     */
    public ContentViewHolder(View view, final L listener) {
        super(view, listener);
        if (listener == null) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
    }

    @Override
    public void bind(T t, int i) {
        // For non-Content items this whole block is skipped; only the click listener is set, at
        // the end of bind.
        if (t instanceof Content) {
            final Content content = (Content) t;
            CharSequence removeNonTitleProviders = content.title;
            boolean z = true;
            // A null title counts as missing, and so does one made only of whitespace; for example
            // "  " leaves z false.
            if (removeNonTitleProviders == null || StringsKt.isBlank(removeNonTitleProviders)) {
                z = false;
            }
            if (!z) {
                EventCode errorEvent = EventCode.INFORMATION;
                // Builds an error from the information event code and resolves its display data
                // before its text is written into both text views through StringHelper.
                StvError error = new StvError(errorEvent.getValue(), "100");
                error.resolveEumData();

                View view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                StringHelper.setSubtitleText((AppCompatTextView) view.findViewById(R.id.tv_title), "itemView.tv_title", error);

                View view2 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                StringHelper.setTitleText((AppCompatTextView) view2.findViewById(R.id.tv_subtitle), "itemView.tv_subtitle", error);
            } else {
                View view3 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                TextView textView = (AppCompatTextView) view3.findViewById(R.id.tv_title);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tv_title");
                textView.setText(content.title);

                View view4 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
                Context context = view4.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                // The subtitle is derived from the content and the view's context; only its
                // emptiness picks which of the two layouts below is used.
                CharSequence initRemoveNonTitleProviders2 = ContentExtensionsKt.subtitle(content, context);
                if (initRemoveNonTitleProviders2.length() > 0) {
                    View view5 = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
                    TextView textView2 = (AppCompatTextView) view5.findViewById(R.id.tv_title);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.tv_title");
                    // The title is held to one line when a subtitle is shown beneath it.
                    textView2.setMaxLines(1);
                    View view6 = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
                    TextView textView3 = (AppCompatTextView) view6.findViewById(R.id.tv_subtitle);
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.tv_subtitle");
                    textView3.setText(initRemoveNonTitleProviders2);
                    ViewExtensionsKt.show(textView3);
                    View view7 = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
                    AppCompatImageView appCompatImageView = view7.findViewById(R.id.iv_rating);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "itemView.iv_rating");
                    // bindBadge decides the badge image and whether it shows; its visibility is
                    // read back below.
                    DortaTro.bindBadge(appCompatImageView, content);
                    View view8 = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
                    AppCompatImageView appCompatImageView2 = view8.findViewById(R.id.iv_rating);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatImageView2, "itemView.iv_rating");
                    boolean z2 = false;
                    int visibility = appCompatImageView2.getVisibility();
                    // A visibility of 0 is View.VISIBLE, so a description is only set when the
                    // badge is actually shown.
                    z2 = (visibility == 0) ? true : z2;
                    if (z2) {
                        View view9 = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view9, "itemView");
                        ImageView imageView = (AppCompatImageView) view9.findViewById(R.id.iv_rating);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.iv_rating");
                        View view10 = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view10, "itemView");
                        ImageView imageView2 = (AppCompatImageView) view10.findViewById(R.id.iv_rating);
                        Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.iv_rating");
                        Context context2 = imageView2.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context2, "itemView.iv_rating.context");
                        Metadata metadata = content.metadata;
                        // A null metadata passes a null rating to ratingDescription.
                        imageView.setContentDescription(ResourceExtensionsKt.ratingDescription(context2, metadata != null ? metadata.rating : null));
                    }
                } else {
                    View view11 = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view11, "itemView");
                    AppCompatTextView appCompatTextView = view11.findViewById(R.id.tv_subtitle);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "itemView.tv_subtitle");
                    // With no subtitle, both the subtitle and the rating are hidden through the
                    // invisible helper, and the title is allowed two lines.
                    ViewExtensionsKt.invisible(appCompatTextView);
                    View view12 = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view12, "itemView");
                    AppCompatImageView appCompatImageView3 = view12.findViewById(R.id.iv_rating);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatImageView3, "itemView.iv_rating");
                    ViewExtensionsKt.invisible(appCompatImageView3);
                    View view13 = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view13, "itemView");
                    TextView textView4 = (AppCompatTextView) view13.findViewById(R.id.tv_title);
                    Intrinsics.checkExpressionValueIsNotNull(textView4, "itemView.tv_title");
                    textView4.setMaxLines(2);
                }
            }
            // The lock state is worked out once and captured, so the posted runnable passes the
            // same value to loadImage.
            final boolean J2 = ContentExtensionsKt.isLocked(content);
            View view14 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view14, "itemView");
            View lockIconView = view14.findViewById(R.id.layout_lock_icon);
            Intrinsics.checkExpressionValueIsNotNull(lockIconView, "itemView.layout_lock_icon");
            // The row description is set for locked rows and cleared for unlocked ones, so a
            // recycled row never keeps locked text from an earlier item.
            if (J2) {
                ViewExtensionsKt.show(lockIconView);
                View view15 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view15, "itemView");
                View view16 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view16, "itemView");
                String string = view16.getContext().getString(R.string.content_description_for_locked_content);
                view15.setContentDescription(string);
            } else {
                ViewExtensionsKt.gone(lockIconView);
                this.itemView.setContentDescription(null);
            }
            View view17 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view17, "itemView");
            ((AppCompatImageView) view17.findViewById(R.id.iv_poster)).post(new Runnable() {
                @Override
                public final void run() {
                    boolean z = true;
                    // A stored non-empty posterUrl is reused as it is; only a null or empty one is
                    // worked out, and the result is written back to the Content.
                    if (((Content) t).posterUrl == null || ((Content) t).posterUrl.length() == 0) {
                        z = false;
                    }
                    if (!z) {
                        String currentPosterId = ((Content) t).getPosterID();
                        // With no poster ID, a URL is picked from the metadata images, and a null
                        // metadata passes null. With an ID, the URL is built from the view's pixel
                        // size and the asset type.
                        if (currentPosterId == null || StringsKt.isBlank(currentPosterId)) {
                            ImageUrls imageUrls = ImageUrls.INSTANCE;
                            Metadata metadata = ((Content) t).metadata;
                            ((Content) t).posterUrl = imageUrls.pickPosterUrl(metadata != null ? metadata.images : null, ImageUrls.ImageType.Content);
                        } else {
                            ImageUrls imageUrls2 = ImageUrls.INSTANCE;
                            String posterID = ((Content) t).getPosterID();
                            ImageUrls.ImageType imageType = ImageUrls.ImageType.Content;
                            View view = ContentViewHolder.this.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                            AppCompatImageView appCompatImageView = view.findViewById(R.id.iv_poster);
                            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "itemView.iv_poster");
                            // Reads the poster view's width in pixels; a view that has not been
                            // laid out yet reports 0.
                            Integer initItems = Integer.valueOf(appCompatImageView.getWidth());
                            View view2 = ContentViewHolder.this.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                            AppCompatImageView appCompatImageView2 = view2.findViewById(R.id.iv_poster);
                            Intrinsics.checkExpressionValueIsNotNull(appCompatImageView2, "itemView.iv_poster");
                            Integer posterHeight = Integer.valueOf(appCompatImageView2.getHeight());
                            AssetType.Companion assetTypeCompanion = AssetType.Companion;
                            // A null objectType is parsed as the empty string.
                            String objectType = ((Content) t).objectType;
                            ((Content) t).posterUrl = imageUrls2.buildUrl(posterID, imageType, initItems, posterHeight, assetTypeCompanion.parseObjectType(objectType == null ? "" : objectType));
                        }
                    }
                    ImageUrls imageUrls3 = ImageUrls.INSTANCE;
                    String str = ((Content) t).posterUrl;
                    View view3 = ContentViewHolder.this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                    // Loads the chosen URL into the poster view and passes the lock state that was
                    // captured when the row was bound.
                    ImageUrls.loadImage(imageUrls3, str, (AppCompatImageView) view3.findViewById(R.id.iv_poster), 0, false, J2, 12);
                }
            });
        }

        // The holder itself is the click listener, and it is set again on every bind whatever the
        // item type.
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "v");
            throw null;
        }
        ItemClickListener itemClickListener = (ItemClickListener) super.listener;
        if (itemClickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is no longer
            // in the adapter, and that value is passed on unchanged.
            itemClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

}

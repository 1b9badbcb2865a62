/*
 * Binds a season-pass card from a ProgramInfoAction. Its label becomes the title, and a subtitle
 * is assembled from the season count, the episode count and a formatted price. The poster image
 * loads once the poster view runs a posted task. Each subtitle segment is added only when its
 * source value is present and non-empty, so any of them can be absent. A tap on the card is wired
 * on every bind, whatever the item type, and forwards the adapter position, the holder's data
 * value and the tapped view to the ItemListener.
 */
package app.ui.card;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.asset.AssetType;
import app.image.glide.ImageUrls;
import app.programinfo.MetadataKey;
import app.programinfo.ProgramInfoAction;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemListener;
import app.util.PriceFormatter;
import app.util2.StringHelper;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;

import app.extensions.StringExtensionsKt;
import app.extensions.ViewExtensionsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SeasonPassViewHolder<T> extends BaseViewHolder<T, ItemListener> {

    public SeasonPassViewHolder(View view, ItemListener itemListener) {
        super(view, itemListener);
    }

    @Override
    public void bind(T t, int i) {
        StringBuilder sb;
        // Items of any other type skip every view update and only get the click handler below.
        if (t instanceof ProgramInfoAction) {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            AppCompatTextView appCompatTextView = view.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "itemView.tv_title");
            final ProgramInfoAction programInfoAction = (ProgramInfoAction) t;
            appCompatTextView.setText(programInfoAction.label);
            // Collects subtitle segments in order: seasons, then episodes, then price.
            StringBuilder sb2 = new StringBuilder("");
            HashMap<MetadataKey, String> hashMap = programInfoAction.metaData;
            String str = null;
            if (hashMap != null) {
                String str2 = hashMap.get(MetadataKey.TotalSeasons);
                if (str2 != null) {
                    Intrinsics.checkExpressionValueIsNotNull(str2, "totalSeasons");
                    // For example, a TotalSeasons value of "3" yields a segment of "3" followed by
                    // the seasons string, while an empty value adds nothing.
                    if (str2.length() > 0) {
                        sb = StringHelper.newBuilderWithString(str2);
                        View view2 = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                        StringExtensionsKt.appendSegment(sb2, sb.append(view2.getContext().getString(R.string.seasons)).toString());
                    }
                }
            }
            HashMap<MetadataKey, String> hashMap2 = programInfoAction.metaData;
            if (hashMap2 != null) {
                String str3 = hashMap2.get(MetadataKey.TotalEpisodes);
                if (str3 != null) {
                    Intrinsics.checkExpressionValueIsNotNull(str3, "totalEpisodes");
                    if (str3.length() > 0) {
                        sb = StringHelper.newBuilderWithString(str3);
                        View view3 = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                        StringExtensionsKt.appendSegment(sb2, sb.append(view3.getContext().getString(R.string.text_episodes)).toString());
                    }
                }
            }
            // The price segment needs payloadList to be a List, which is cast unchecked to price
            // infos; a null or empty formatted price is skipped.
            Object obj = programInfoAction.payloadList;
            if (obj instanceof List) {
                String formatPrice = PriceFormatter.INSTANCE.formatPrice(!(obj instanceof List) ? null : (List<WaysToWatch.PriceInfo>) (List) obj);
                if (!(formatPrice == null || formatPrice.length() == 0)) {
                    StringExtensionsKt.appendSegment(sb2, formatPrice);
                }
            }
            View view4 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            AppCompatTextView appCompatTextView2 = view4.findViewById(R.id.tv_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "itemView.tv_subtitle");
            appCompatTextView2.setText(sb2.toString());
            HashMap<MetadataKey, String> hashMap3 = programInfoAction.metaData;
            if (hashMap3 != null) {
                str = hashMap3.get(MetadataKey.AssetType);
            }
            // A missing asset type is parsed from the empty string rather than passed on as null.
            if (str == null) {
                str = "";
            }
            Intrinsics.checkExpressionValueIsNotNull(str, "item.metaData?.get(Actio…dataType.AssetType) ?: \"\"");
            AssetType fromValue = AssetType.Companion.parseAssetType(str);
            View view5 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
            AppCompatImageView appCompatImageView = view5.findViewById(R.id.iv_poster);
            // Posting defers the image request to the poster view's message queue until after bind
            // returns; the task reads metaData and looks up the view again when it runs, so it
            // uses whatever metadata the item holds at that moment.
            appCompatImageView.post(() -> {
                HashMap<MetadataKey, String> metaData = programInfoAction.metaData;
                String posterId = metaData != null ? metaData.get(MetadataKey.PosterId) : null;
                String posterUrl = ImageUrls.buildUrlDefault(ImageUrls.INSTANCE, posterId, ImageUrls.ImageType.Content, null, null, fromValue, 12);
                ImageUrls imageUrls = ImageUrls.INSTANCE;
                View posterItemView = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(posterItemView, "itemView");
                AppCompatImageView posterView = posterItemView.findViewById(R.id.iv_poster);
                Intrinsics.checkExpressionValueIsNotNull(posterView, "itemView.iv_poster");
                ImageUrls.loadImage(imageUrls, posterUrl, posterView, 0, false, false, 28);
            });
        }
        View view6 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
        // The lambda rejects a null view through the Kotlin null check, then delegates to onClick.
        ViewExtensionsKt.onClick(view6, it -> {
            if (it == null) {
                Intrinsics.checkNotNullParameter(it, "it");
                throw null;
            }
            onClick(it);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onClick(View view) {
        // With a null listener, taps do nothing; the position is read at tap time, so it reflects
        // the holder's current adapter position.
        ItemListener itemListener = (ItemListener) this.listener;
        if (itemListener != null) {
            itemListener.onItemClick(getAdapterPosition(), this.data, view);
        }
    }
}

/*
 * RecyclerView adapter that inflates one select-purchase row per item and fills it from
 * ProgramInfoAction data: a title, a subtitle built from metadata and prices, a poster image and a
 * collection indicator. onCreateViewHolder inflates the row, sets its top margin from the device
 * profile and gives the adapter's click listener to a new SelectPurchaseViewHolder. bind picks the
 * layout from the action's OfferType ordinal and, for ordinals 0 and 1, from the AssetType
 * metadata entry. A row click reports the adapter position back to the listener.
 */
package app.purchase.offers;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.AssetType;
import app.extensions.StringExtensionsKt;
import app.extensions.ViewExtensionsKt;
import app.image.glide.ImageUrls;
import app.programinfo.MetadataKey;
import app.programinfo.OfferType;
import app.programinfo.ProgramInfoAction;
import app.system.ProfileRegistry;
import app.ui.spacing.BaseAdapter;
import app.ui.spacing.BaseViewHolder;
import app.ui.spacing.ItemClickListener;
import app.util.PriceFormatter;
import app.util2.StringHelper;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectPurchaseAdapter<T, VH extends BaseViewHolder<T, ItemClickListener>> extends BaseAdapter {

    /**
     * Row holder whose title, subtitle and poster views are looked up once in the constructor and
     * then rewritten by every bind, since RecyclerView reuses holders for different items.
     */
    public final class SelectPurchaseViewHolder extends BaseViewHolder<T, ItemClickListener> {

        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView posterView;

        /**
         * Items that are not ProgramInfoAction only get the collection indicator hidden; titles,
         * subtitle and poster are left as they were.
         */
        @Override
        public void bind(T item, int position1) {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            // The indicator is hidden first on every bind because a recycled row may still show it
            // from an earlier bundle item; only bundle cases turn it back on.
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.collection_indicator_view);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "itemView.collection_indicator_view");
            ViewExtensionsKt.hide(linearLayout);
            if (item instanceof ProgramInfoAction) {
                ProgramInfoAction programInfoAction = (ProgramInfoAction) item;
                // switch on the OfferType ordinal of the action
                int ordinal = programInfoAction.actionType.ordinal();
                // Ordinals 0 and 1 go to the metadata-driven branch below. The numeric cases
                // depend on the declaration order of OfferType, so reordering that enum changes
                // how rows render.
                if (ordinal != 0 && ordinal != 1) {
                    switch (ordinal) {
                        // Ordinals 8 to 10 all render the same way. The title is the label, and
                        // the poster asset type is parsed from the offer type's serialization
                        // name. The subtitle holds only the secondary metadata.
                        case 8:
                        case 9:
                        case 10: {
                            this.titleView.setText(programInfoAction.label);
                            loadPoster(programInfoAction, AssetType.Companion.parseAssetType(programInfoAction.actionType.getSerializationName()));
                            OfferType offerType = programInfoAction.actionType;
                            // Only the BOX_SET and CUSTOM_BUNDLE offer types show the collection
                            // indicator.
                            if (offerType == OfferType.BOX_SET || offerType == OfferType.CUSTOM_BUNDLE) {
                                showCollectionIndicator();
                            }
                            // The subtitle is still shown, just empty, when metadata, its
                            // SecondaryMetaData entry, or that entry's text is missing or empty.
                            StringBuilder contentMetaDataBuilder = new StringBuilder("");
                            HashMap<MetadataKey, String> metaData = programInfoAction.metaData;
                            if (metaData != null) {
                                String secMetaData = metaData.get(MetadataKey.SecondaryMetaData);
                                if (secMetaData != null) {
                                    Intrinsics.checkExpressionValueIsNotNull(secMetaData, "secMetaData");
                                    if (secMetaData.length() > 0) {
                                        StringExtensionsKt.appendSegment(contentMetaDataBuilder, secMetaData);
                                    }
                                }
                            }
                            String contentMetaData = contentMetaDataBuilder.toString();
                            Intrinsics.checkExpressionValueIsNotNull(contentMetaData, "contentMetaDataBuilder.toString()");
                            ViewExtensionsKt.show(this.subtitleView);
                            this.subtitleView.setText(contentMetaData);
                            break;
                        }
                        // Any other ordinal sets only the title and does not touch the subtitle or
                        // poster views.
                        default:
                            this.titleView.setText(programInfoAction.label);
                            break;
                    }
                } else {
                    // For ordinals 0 and 1, the AssetType metadata entry decides the layout, with
                    // an empty string standing in when metadata or the entry is absent.
                    HashMap<MetadataKey, String> hashMap5 = programInfoAction.metaData;
                    String price;
                    if (hashMap5 == null || (price = hashMap5.get(MetadataKey.AssetType)) == null) {
                        price = "";
                    }
                    Intrinsics.checkExpressionValueIsNotNull(price, "item.metaData?.get(Actio\u2026dataType.AssetType) ?: \"\"");
                    AssetType assetType = AssetType.Companion.parseAssetType(price);
                    // BoxSet, CustomBundle and SeasonBundle assets get the bundle layout; every
                    // other parsed asset type falls to the single-program layout further down.
                    if (assetType == AssetType.BoxSet || assetType == AssetType.CustomBundle || assetType == AssetType.SeasonBundle) {
                        this.titleView.setText(programInfoAction.label);
                        HashMap<MetadataKey, String> hashMap6 = programInfoAction.metaData;
                        String assetTypeString;
                        // The entry is read and parsed again with the same fallback, so assetType2
                        // always equals assetType.
                        if (hashMap6 == null || (assetTypeString = hashMap6.get(MetadataKey.AssetType)) == null) {
                            assetTypeString = "";
                        }
                        Intrinsics.checkExpressionValueIsNotNull(assetTypeString, "item.metaData?.get(Actio\u2026dataType.AssetType) ?: \"\"");
                        AssetType assetType2 = AssetType.Companion.parseAssetType(assetTypeString);
                        loadPoster(programInfoAction, assetType2);
                        // SeasonBundle rows get a typed poster but no collection indicator.
                        if (assetType2 == AssetType.BoxSet || assetType2 == AssetType.CustomBundle) {
                            showCollectionIndicator();
                        }
                        StringBuilder contentMetaDataBuilder2 = new StringBuilder("");
                        HashMap<MetadataKey, String> hashMap7 = programInfoAction.metaData;
                        String seasonCompleter;
                        // A season completer is an entry that Boolean.parseBoolean reads as true,
                        // ignoring case, so "TRUE" counts and "yes" does not. It shows the
                        // buy-all-remaining-episodes text and possibly a buy-from price; other
                        // bundles list seasons, episodes and a price range.
                        if (hashMap7 != null && (seasonCompleter = hashMap7.get(MetadataKey.IsSeasonCompleter)) != null
                                && Boolean.parseBoolean(seasonCompleter)) {
                            View itemView1 = this.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
                            String remainingEpisodes = itemView1.getContext().getString(R.string.buy_all_remaining_episodes);
                            Intrinsics.checkExpressionValueIsNotNull(remainingEpisodes, "itemView.context.getStri\u2026y_all_remaining_episodes)");
                            StringExtensionsKt.appendSegment(contentMetaDataBuilder2, remainingEpisodes);
                            List<Parcelable> list3 = programInfoAction.payloadList;
                            // payloadList is declared as a List, so this instanceof test is true
                            // exactly when it is non-null; a null payload skips the price segment.
                            boolean isList = list3 instanceof List;
                            double minimumPrice;
                            // The buy-from text is added only for a minimum price above zero.
                            // String.valueOf prints the double as is, so 4.5 shows as "4.5" and 5
                            // as "5.0".
                            if (isList && (minimumPrice = PriceFormatter.INSTANCE.minimumPrice(isList ? (List<WaysToWatch.PriceInfo>) (List) list3 : null)) > 0.0d) {
                                View itemView2 = this.itemView;
                                Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
                                String buyFrom = itemView2.getContext().getString(R.string.buy_from, String.valueOf(minimumPrice));
                                Intrinsics.checkExpressionValueIsNotNull(buyFrom, "itemView.context.getStri\u2026 minimumPrice.toString())");
                                StringExtensionsKt.appendSegment(contentMetaDataBuilder2, buyFrom);
                            }
                        } else {
                            HashMap<MetadataKey, String> metaData2 = programInfoAction.metaData;
                            if (metaData2 != null) {
                                // TotalSeasons adds a segment only when present and non-empty. The
                                // segment is the count followed directly by the localized seasons
                                // string, built in one builder.
                                String totalSeasons = metaData2.get(MetadataKey.TotalSeasons);
                                if (totalSeasons != null) {
                                    Intrinsics.checkExpressionValueIsNotNull(totalSeasons, "totalSeasons");
                                    if (totalSeasons.length() > 0) {
                                        StringBuilder seasonsBuilder = StringHelper.newBuilder(totalSeasons);
                                        View itemView1 = this.itemView;
                                        Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
                                        StringExtensionsKt.appendSegment(contentMetaDataBuilder2, seasonsBuilder.append(itemView1.getContext().getString(R.string.seasons)).toString());
                                    }
                                }
                            }
                            HashMap<MetadataKey, String> metaData3 = programInfoAction.metaData;
                            if (metaData3 != null) {
                                // TotalEpisodes follows the same rule, with the localized episodes
                                // string after the count.
                                String episodeCount = metaData3.get(MetadataKey.TotalEpisodes);
                                if (episodeCount != null) {
                                    Intrinsics.checkExpressionValueIsNotNull(episodeCount, "totalEpisodes");
                                    if (episodeCount.length() > 0) {
                                        StringBuilder episodesBuilder = StringHelper.newBuilder(episodeCount);
                                        View itemView1 = this.itemView;
                                        Intrinsics.checkExpressionValueIsNotNull(itemView1, "itemView");
                                        StringExtensionsKt.appendSegment(contentMetaDataBuilder2, episodesBuilder.append(itemView1.getContext().getString(R.string.text_episodes)).toString());
                                    }
                                }
                            }
                            List<Parcelable> list = programInfoAction.payloadList;
                            boolean isList = list instanceof List;
                            if (isList) {
                                // A null or empty range from priceRange adds nothing, so rows
                                // without priced payloads end with the season and episode
                                // segments.
                                String price2 = PriceFormatter.INSTANCE.priceRange(isList ? (List<WaysToWatch.PriceInfo>) (List) list : null);
                                if (!(price2 == null || price2.length() == 0)) {
                                    StringExtensionsKt.appendSegment(contentMetaDataBuilder2, price2);
                                }
                            }
                        }
                        String contentMetaData2 = contentMetaDataBuilder2.toString();
                        Intrinsics.checkExpressionValueIsNotNull(contentMetaData2, "contentMetaDataBuilder.toString()");
                        ViewExtensionsKt.show(this.subtitleView);
                        this.subtitleView.setText(contentMetaData2);
                    } else {
                        // For single programs, the title prefers the ProgramInfoTitle metadata and
                        // falls back to the label when that entry is absent or empty.
                        HashMap<MetadataKey, String> metaData4 = programInfoAction.metaData;
                        CharSequence obj = metaData4 != null ? metaData4.get(MetadataKey.ProgramInfoTitle) : null;
                        if (!(obj == null || obj.length() == 0)) {
                            TextView textView = this.titleView;
                            HashMap<MetadataKey, String> hashMap8 = programInfoAction.metaData;
                            textView.setText(hashMap8 != null ? hashMap8.get(MetadataKey.ProgramInfoTitle) : null);
                        } else {
                            this.titleView.setText(programInfoAction.label);
                        }
                        // A null asset type makes loadPoster build the poster URL without any
                        // type.
                        loadPoster(programInfoAction, null);
                        StringBuilder contentMetaDataBuilder3 = new StringBuilder("");
                        HashMap<MetadataKey, String> metaData5 = programInfoAction.metaData;
                        if (metaData5 != null) {
                            // The duration entry is appended as stored, without the non-empty
                            // check applied to the other metadata entries.
                            String duration2 = metaData5.get(MetadataKey.ProgramInfoDurationInSeconds);
                            if (duration2 != null) {
                                Intrinsics.checkExpressionValueIsNotNull(duration2, "duration");
                                StringExtensionsKt.appendSegment(contentMetaDataBuilder3, duration2);
                            }
                        }
                        List<Parcelable> payloadList = programInfoAction.payloadList;
                        boolean isList = payloadList instanceof List;
                        if (isList) {
                            String priceRange = PriceFormatter.INSTANCE.priceRange(isList ? (List<WaysToWatch.PriceInfo>) (List) payloadList : null);
                            if (!(priceRange == null || priceRange.length() == 0)) {
                                StringExtensionsKt.appendSegment(contentMetaDataBuilder3, priceRange);
                            }
                        }
                        String contentMetaData3 = contentMetaDataBuilder3.toString();
                        Intrinsics.checkExpressionValueIsNotNull(contentMetaData3, "contentMetaDataBuilder.toString()");
                        ViewExtensionsKt.show(this.subtitleView);
                        this.subtitleView.setText(contentMetaData3);
                    }
                }
            }
        }

        /**
         * Builds a content image URL from the PosterId entry, which is null when metadata is
         * absent, and loads it into posterView. An Unknown asset type is passed on as null, the
         * same as giving no type.
         */
        public final void loadPoster(ProgramInfoAction item, AssetType assetType) {
            HashMap<MetadataKey, String> hashMap = item.metaData;
            String posterId = hashMap != null ? hashMap.get(MetadataKey.PosterId) : null;
            String posterUrl = ImageUrls.buildUrlDefault(ImageUrls.INSTANCE, posterId, ImageUrls.ImageType.Content, null, null,
                    assetType != null && assetType != AssetType.Unknown ? assetType : null, 12);
            ImageUrls.loadImage(ImageUrls.INSTANCE, posterUrl, this.posterView, 0, false, false, 28);
        }

        @Override
        public void onClick(View v) {
            // Does nothing if the adapter has no listener. getAdapterPosition is read at click
            // time and can be RecyclerView.NO_POSITION, -1, while the row is being removed.
            ItemClickListener itemClickListener = (ItemClickListener) this.listener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition(), v);
            }
        }

        /**
         * Shows again the indicator that bind hides at its start, for bundle rows only.
         */
        public final void showCollectionIndicator() {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.collection_indicator_view);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "itemView.collection_indicator_view");
            ViewExtensionsKt.show(linearLayout);
        }

        public SelectPurchaseViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            // A null listener fails Kotlin's parameter check and throws, so each holder that gets
            // built has a listener and registers itself as the whole row's click listener.
            if (listener != null) {
                View findViewById = view.findViewById(R.id.tv_select_purchase_title);
                Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.\u2026tv_select_purchase_title)");
                this.titleView = (TextView) findViewById;
                View findViewById2 = view.findViewById(R.id.tv_select_purchase_subtitle);
                Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.\u2026select_purchase_subtitle)");
                this.subtitleView = (TextView) findViewById2;
                View findViewById3 = view.findViewById(R.id.iv_select_purchase_poster);
                Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.\u2026v_select_purchase_poster)");
                this.posterView = (ImageView) findViewById3;
                view.setOnClickListener(this);
                // Visibility 0 is View.VISIBLE, so the arrow is shown on every row built here.
                AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_arrow);
                Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "itemView.iv_arrow");
                appCompatImageView.setVisibility(0);
                return;
            }
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent fails Kotlin's parameter check and throws before inflation.
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still gives the inflated view layout params from the row layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_purchase_row_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The top margin is the 8dp dimension, or the 14dp dimension when the device profile
        // reports a tablet.
        int topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_8dp);
        if (ProfileRegistry.getDeviceProfile().isTablet()) {
            topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_14dp);
        }
        // The copy constructor takes a plain LayoutParams here, so it keeps only width and height
        // and drops the layout's other margins before the top margin is set.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        marginLayoutParams.topMargin = topMargin;
        view.setLayoutParams(marginLayoutParams);
        // The adapter's stored listener is cast to ItemClickListener; the holder constructor
        // throws if it is null.
        return new SelectPurchaseViewHolder(view, (ItemClickListener) this.listener);
    }

    public SelectPurchaseAdapter(Context context, ItemClickListener listener) {
        super(context, listener);
    }
}

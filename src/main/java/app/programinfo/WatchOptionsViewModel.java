/*
 * Turns a program's WaysToWatch offers into ProgramInfoAction menu entries with labels and
 * metadata. resolveOfferType classifies each offer from its type string and contentType.
 * toOptionItems picks a payload for each offer and builds its entry through buildLabel and
 * buildMetadata. buildOptions splits buy and rent entries and nests them into groups, and
 * limitOptions caps how many entries stay visible by folding the rest into one more-options entry.
 * contentType and metadataOverrides are shared state read by these steps, so they should be set
 * before options are built, and the Context supplies every localized string.
 */
package app.programinfo;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;

import app.system.ProfileRegistry;
import app.util.PriceFormatter;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.sdk.programinfo.model.PlatformInfo;
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class WatchOptionsViewModel extends ViewModel {
    /**
     * Used to load localized label strings from resources.
     */
    public final Context context;
    /**
     * Read by resolveOfferType, buildLabel and limitOptions; it stays null until assigned, and a
     * null value matches none of the compared content types.
     */
    public ContentType contentType;
    /**
     * Copied into every metadata map first, so a per-offer value with the same key replaces the
     * override.
     */
    public final HashMap<MetadataKey, String> metadataOverrides;

    public WatchOptionsViewModel(Context context) {
        this.context = context;
        this.metadataOverrides = new HashMap<>();
    }

    /**
     * Fills defaults from the mask: with the 2 bit set the payload becomes null, and with the 4
     * bit set isPrimary becomes false; waysToWatch is always null. Mask 12 keeps the payload and
     * forces false, while mask 14 also drops the payload.
     */
    public static String labelWithDefaults$default(WatchOptionsViewModel watchOptionsViewModel, OfferType offerType, Object obj, boolean z, WaysToWatch waysToWatch, int i) {
        int i2 = i & 8;
        return watchOptionsViewModel.buildLabel(offerType, (i & 2) != 0 ? null : obj, (i & 4) != 0 ? false : z, null);
    }

    /**
     * Builds the top-level buy and rent entries and drops offers of any other type. When buy and
     * rent entries both exist but their counts are not both one, the buys are nested in a bundle
     * group placed before the rents inside a buy-or-rent group; for example, 2 buys and 1 rent
     * give one group holding the bundle of 2 buys and then the rent. One buy and one rent come
     * back flat when z is true, otherwise in a buy-or-rent group.
     */
    public final List<ProgramInfoAction> buildOptions(List<WaysToWatch> list, boolean z) {
        ArrayList<WaysToWatch> buyWays = new ArrayList<>();
        for (WaysToWatch waysToWatch : list) {
            // BUY_SEASON counts as a buy here, and which of the two applies depends on contentType
            // and the offer's secondary metadata.
            if (resolveOfferType(waysToWatch) == OfferType.BUY || resolveOfferType(waysToWatch) == OfferType.BUY_SEASON) {
                buyWays.add(waysToWatch);
            }
        }
        // toOptionItems can drop offers whose payload is unusable, so the emptiness checks below
        // are on built entries, not on matched offers.
        List<ProgramInfoAction> optionItems = toOptionItems(buyWays, z);
        ArrayList<WaysToWatch> rentWays = new ArrayList<>();
        for (WaysToWatch waysToWatch : list) {
            if (resolveOfferType(waysToWatch) == OfferType.RENT) {
                rentWays.add(waysToWatch);
            }
        }
        List<ProgramInfoAction> optionItems2 = toOptionItems(rentWays, z);
        if (!optionItems.isEmpty() && !optionItems2.isEmpty()) {
            if (optionItems.size() != 1 || optionItems2.size() != 1) {
                // The inner bundle is never primary, and its payload is the buy entries, so
                // buildLabel labels it with their lowest price; z goes only to the outer group.
                List<ProgramInfoAction> bundleOptions = wrapInGroup(labelWithDefaults$default(this, OfferType.BUY_BUNDLE, optionItems, false, null, 12), OfferType.BUY_BUNDLE, optionItems, false);
                return wrapInGroup(labelWithDefaults$default(this, OfferType.BUY_OR_RENT, null, false, null, 14), OfferType.BUY_OR_RENT, plus(bundleOptions, optionItems2), z);
            }
            List<ProgramInfoAction> combined = plus(optionItems, optionItems2);
            if (z) {
                return combined;
            }
            return wrapInGroup(labelWithDefaults$default(this, OfferType.BUY_OR_RENT, null, false, null, 14), OfferType.BUY_OR_RENT, combined, z);
        } else if (optionItems.isEmpty()) {
            if (!optionItems2.isEmpty()) {
                return optionItems2;
            }
            return Collections.emptyList();
        } else if (optionItems.size() == 1) {
            return optionItems;
        } else {
            // Several buy options are grouped under the lowest price of the buy ways to watch
            ArrayList<Double> prices = new ArrayList<>();
            // Prices come only from the buy ways to watch, so other entries in the input cannot
            // set the bundle label.
            for (WaysToWatch waysToWatch : buyWays) {
                prices.add(Double.valueOf(PriceFormatter.INSTANCE.getPrice(waysToWatch.priceInfos)));
            }
            Double min = minOrNull(prices);
            // buyWays holds at least as many offers as the two or more buy entries, so min is set
            // here. Passing a Double makes buildLabel append it raw; for example, prices 9.99 and
            // 4.99 give the buy-for text followed by 4.99.
            String label = labelWithDefaults$default(this, OfferType.BUY_BUNDLE, min != null ? min.doubleValue() : 0.0, false, null, 12);
            return wrapInGroup(label, OfferType.BUY_BUNDLE, optionItems, z);
        }
    }

    /**
     * Returns the list unchanged when it fits the limit; otherwise it keeps the first entries and
     * appends one watch-options entry holding the rest. Signed in, the limit is 5 with
     * callToActionText or 4 without, and 3 entries are kept; signed out, the limit is 3 and 2 are
     * kept. For example, a signed-in user with 6 entries and no call-to-action text gets 3 entries
     * plus the more-options entry.
     */
    public final List<ProgramInfoAction> limitOptions(List<ProgramInfoAction> list, boolean callToActionText) {
        int visibleLimit = 3;
        int visibleCount;
        if (ProfileRegistry.getInstance().isSignedIn()) {
            visibleLimit = callToActionText ? 5 : 4;
            visibleCount = 3;
        } else {
            visibleCount = 2;
        }
        if (list.size() <= visibleLimit) {
            return list;
        }
        // Both are views of the input list; the visible part is copied by plus, and the hidden
        // part is only read.
        List<ProgramInfoAction> visibleOptions = list.subList(0, visibleCount);
        List<ProgramInfoAction> hiddenOptions = list.subList(visibleCount, list.size());
        // Hidden options are collected under a single "more options" entry
        ArrayList hiddenActions = new ArrayList();
        for (ProgramInfoAction option : hiddenOptions) {
            // Buy-or-rent groups are unpacked into their children, and a group with no children
            // adds nothing.
            if (option.actionType == OfferType.BUY_OR_RENT) {
                List<Parcelable> childOptions = option.payloadList;
                if (childOptions != null) {
                    // For episodes the children are added as they are, so any nested bundle group
                    // stays a group.
                    if (this.contentType != ContentType.EpisodeInfo) {
                        // Buy bundles are replaced by the options they contain
                        ArrayList flattened = new ArrayList();
                        // Children are cast to ProgramInfoAction, matching the entries
                        // buildOptions puts in these groups.
                        for (ProgramInfoAction child : (List<ProgramInfoAction>) (List) childOptions) {
                            if (child.actionType == OfferType.BUY_BUNDLE) {
                                List<Parcelable> bundleOptions = child.payloadList;
                                if (bundleOptions != null) {
                                    flattened.addAll(bundleOptions);
                                }
                                continue;
                            }
                            flattened.add(child);
                        }
                        hiddenActions.addAll(flattened);
                    } else {
                        hiddenActions.addAll(childOptions);
                    }
                }
            } else {
                hiddenActions.add(option);
            }
        }
        String string = this.context.getResources().getString(R.string.watch_more_options);
        // The more-options entry carries the hidden actions as its list, with no single payload
        // and no metadata, and it is not primary.
        return plus(visibleOptions, new ProgramInfoAction(string, OfferType.WATCH_OPTIONS, null, hiddenActions, null, false));
    }

    /**
     * Returns a fresh map per offer, and only the offer's non-null values are added, so an
     * override survives for any key the offer leaves null.
     */
    public final HashMap<MetadataKey, String> buildMetadata(WaysToWatch watch) {
        HashMap<MetadataKey, String> metadata = new HashMap<>();
        if (!this.metadataOverrides.isEmpty()) {
            metadata.putAll(this.metadataOverrides);
        }
        String providerTag = watch.providerTag;
        if (providerTag != null) {
            metadata.put(MetadataKey.ProviderTag, providerTag);
        }
        String providerName = watch.providerName;
        if (providerName != null) {
            metadata.put(MetadataKey.ProviderName, providerName);
        }
        String assetType = watch.assetType;
        if (assetType != null) {
            metadata.put(MetadataKey.AssetType, assetType);
        }
        String posterId = watch.posterId;
        // Unlike the other string fields, an empty poster id is also skipped.
        if (posterId != null && posterId.length() > 0) {
            metadata.put(MetadataKey.PosterId, posterId);
        }
        String seasonNumber = watch.seasonNumber;
        if (seasonNumber != null) {
            metadata.put(MetadataKey.SeasonNumber, seasonNumber);
        }
        // Secondary metadata is written unconditionally, whatever getSecondaryMetaData returns.
        metadata.put(MetadataKey.SecondaryMetaData, watch.getSecondaryMetaData());
        String totalEpisodes = watch.totalEpisodes;
        if (totalEpisodes != null) {
            metadata.put(MetadataKey.TotalEpisodes, totalEpisodes);
        }
        String totalSeasons = watch.totalSeasons;
        if (totalSeasons != null) {
            metadata.put(MetadataKey.TotalSeasons, totalSeasons);
        }
        // Season-pass keys are written only for a season completer or when a season pass is
        // available. The flags are stored as text, and a null isSeasonPassAvailable becomes the
        // text null through String.valueOf.
        if (watch.isSeasonCompleter() || Objects.equals(watch.isSeasonPassAvailable, Boolean.TRUE)) {
            metadata.put(MetadataKey.IsSeasonCompleter, String.valueOf(watch.isSeasonCompleter()));
            metadata.put(MetadataKey.IsSeasonPassAvailable, String.valueOf(watch.isSeasonPassAvailable));
            String totalAiredEpisodes = watch.totalAiredEpisodes;
            if (totalAiredEpisodes != null) {
                metadata.put(MetadataKey.TotalAiredEpisodes, totalAiredEpisodes);
            }
            String totalPurchasedEpisodes = watch.totalPurchasedEpisodes;
            if (totalPurchasedEpisodes != null) {
                metadata.put(MetadataKey.TotalPurchasedEpisodes, totalPurchasedEpisodes);
            }
        }
        return metadata;
    }

    /**
     * Maps the raw type string to an OfferType by comparing it with each type's serialization
     * name; anything unmatched is UNKNOWN.
     */
    public final OfferType resolveOfferType(WaysToWatch watch) {
        String str = watch.type;
        if (Objects.equals(str, OfferType.BUY.getSerializationName())) {
            // A buy becomes a season buy only for a series with non-empty secondary metadata,
            // which buildLabel later uses as its label.
            if (watch.getSecondaryMetaData().length() > 0 && this.contentType == ContentType.SeriesInfo) {
                return OfferType.BUY_SEASON;
            }
            return OfferType.BUY;
        } else if (Objects.equals(str, OfferType.RENT.getSerializationName())) {
            return OfferType.RENT;
        } else {
            if (Objects.equals(str, OfferType.WATCH.getSerializationName())) {
                return OfferType.WATCH;
            }
            if (Objects.equals(str, OfferType.LINK.getSerializationName())) {
                return OfferType.LINK;
            }
            if (Objects.equals(str, OfferType.PREORDER.getSerializationName())) {
                return OfferType.PREORDER;
            }
            return OfferType.UNKNOWN;
        }
    }

    /**
     * The payload depends on the type: a price list for buy, rent and preorder, WatchInfo for
     * watch, and the offer itself for a season buy. A bundle takes a price, a list of entries or
     * nothing. Types with no case here, such as UNKNOWN, get an empty label.
     */
    public final String buildLabel(OfferType actionType, Object payload, boolean isPrimary, WaysToWatch waysToWatch) {
        switch (actionType) {
            case PREORDER: {
                StringBuilder sb = new StringBuilder();
                sb.append(this.context.getResources().getString(R.string.pre_order_for));
                // A payload that is not a List reaches getPrice as null.
                sb.append(PriceFormatter.INSTANCE.getPrice((List) (!(payload instanceof List) ? null : payload)));
                return sb.toString();
            }
            case BUY: {
                // Box sets and custom bundles use the offer's own title, falling back to a generic
                // string when the title is missing or empty.
                if (Objects.equals(waysToWatch != null ? waysToWatch.assetType : null, OfferType.BOX_SET.getSerializationName())) {
                    String title = waysToWatch != null ? waysToWatch.title : null;
                    if (title == null || title.length() == 0) {
                        return this.context.getResources().getString(R.string.text_box_sets);
                    }
                    return title;
                } else if (Objects.equals(waysToWatch != null ? waysToWatch.assetType : null, OfferType.CUSTOM_BUNDLE.getSerializationName())) {
                    String title = waysToWatch != null ? waysToWatch.title : null;
                    if (title == null || title.length() == 0) {
                        return this.context.getResources().getString(R.string.text_custom_bundle);
                    }
                    return title;
                }
                String seasonNumber = waysToWatch != null ? waysToWatch.seasonNumber : null;
                boolean isBundle = equalsIgnoreCase(waysToWatch != null ? waysToWatch.assetType : null, "BUNDLE")
                        || equalsIgnoreCase(waysToWatch != null ? waysToWatch.assetType : null, OfferType.SEASON_BUNDLE.getSerializationName());
                // seasonNumber is non-null only when waysToWatch is, so the dereferences below
                // always have an offer. A completer wins over an available pass; otherwise the
                // plain season text is followed by the number.
                if (isBundle && seasonNumber != null && seasonNumber.length() != 0) {
                    if (waysToWatch.isSeasonCompleter()) {
                        return this.context.getResources().getString(R.string.complete_season_x_pass, seasonNumber);
                    }
                    if (Objects.equals(waysToWatch.isSeasonPassAvailable, Boolean.TRUE)) {
                        return this.context.getResources().getString(R.string.season_x_pass, seasonNumber);
                    }
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(this.context.getResources().getString(R.string.season));
                    sb4.append(seasonNumber);
                    return sb4.toString();
                }
                // Any other buy is labelled with the buy-for text followed by the formatted price.
                StringBuilder sb3 = new StringBuilder();
                sb3.append(this.context.getResources().getString(R.string.buy_for));
                sb3.append(PriceFormatter.INSTANCE.getPrice((List) (!(payload instanceof List) ? null : payload)));
                return sb3.toString();
            }
            case RENT: {
                StringBuilder sb = new StringBuilder();
                sb.append(this.context.getResources().getString(R.string.rent_for));
                sb.append(PriceFormatter.INSTANCE.getPrice((List) (!(payload instanceof List) ? null : payload)));
                return sb.toString();
            }
            case WATCH: {
                String providerName = waysToWatch != null && waysToWatch.providerName != null ? waysToWatch.providerName : "";
                // Season and episode wording needs a primary watch entry, a series and both
                // numbers. Without the numbers, an in-progress entry still says continue on the
                // provider.
                if (isPrimary && payload instanceof WaysToWatch.WatchInfo) {
                    WaysToWatch.WatchInfo info = (WaysToWatch.WatchInfo) payload;
                    CharSequence season = info.seasonNumber != null ? info.seasonNumber : "";
                    CharSequence episode = info.episodeNumber != null ? info.episodeNumber : "";
                    boolean inProgress = info.inProgress != null ? info.inProgress : false;
                    if (this.contentType == ContentType.SeriesInfo && season.length() > 0 && episode.length() > 0) {
                        if (inProgress) {
                            return this.context.getResources().getString(R.string.continue_watch_season_episode, season, episode);
                        }
                        return this.context.getResources().getString(R.string.watch_season_episode, season, episode);
                    } else if (inProgress) {
                        return this.context.getResources().getString(R.string.continue_on_provider, providerName);
                    }
                }
                // Non-primary entries and those without WatchInfo fall through to watch on the
                // provider, with an empty name when none is known.
                return this.context.getResources().getString(R.string.watch_on_provider, providerName);
            }
            case LINK: {
                String providerName = waysToWatch != null && waysToWatch.providerName != null ? waysToWatch.providerName : "";
                return this.context.getResources().getString(R.string.watch_on_provider, providerName);
            }
            case WATCH_OPTIONS:
                return this.context.getResources().getString(R.string.watch_more_options);
            case BUY_SEASON: {
                // The offer itself carries the label text; a missing offer or null secondary
                // metadata gives an empty label.
                WaysToWatch seasonWatch = payload instanceof WaysToWatch ? (WaysToWatch) payload : null;
                if (seasonWatch != null) {
                    String secondaryMetaData = seasonWatch.getSecondaryMetaData();
                    if (secondaryMetaData != null) {
                        return secondaryMetaData;
                    }
                }
                return "";
            }
            case BUY_OR_RENT:
                return this.context.getResources().getString(R.string.buy_or_rent);
            case BUY_BUNDLE:
                // A Double price is appended as it is, with no formatting.
                if (payload instanceof Double) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(this.context.getResources().getString(R.string.buy_for));
                    sb5.append(payload);
                    return sb5.toString();
                } else if (!(payload instanceof List)) {
                    return this.context.getResources().getString(R.string.buy_for);
                } else {
                    // The bundle is labelled with the lowest price among its options
                    ArrayList<Double> prices = new ArrayList<>();
                    // Each item must be a ProgramInfoAction, and items without a price list are
                    // skipped; if none remain, the price shown is 0.0. For example, child prices
                    // 5.0 and 3.5 give the buy-for text followed by 3.5.
                    for (Object item : (List<?>) payload) {
                        ProgramInfoAction it = (ProgramInfoAction) item;
                        List childOptions = it.payloadList;
                        if (childOptions != null && !childOptions.isEmpty()) {
                            prices.add(Double.valueOf(PriceFormatter.INSTANCE.getPrice(childOptions)));
                        }
                    }
                    Double min = minOrNull(prices);
                    double minimumPrice = min != null ? min.doubleValue() : 0.0d;
                    String string14 = this.context.getResources().getString(R.string.buy_for);
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(string14);
                    sb6.append(minimumPrice);
                    return sb6.toString();
                }
            default:
                return "";
        }
    }

    /**
     * Matches the raw type string, so contentType has no effect, and input order is kept.
     */
    public final List<WaysToWatch> filterLinks(List<WaysToWatch> list) {
        ArrayList<WaysToWatch> links = new ArrayList<>();
        for (WaysToWatch waysToWatch : list) {
            if (Objects.equals(waysToWatch.type, OfferType.LINK.getSerializationName())) {
                links.add(waysToWatch);
            }
        }
        return links;
    }

    /**
     * Keeps buy, rent and preorder offers by raw type string in input order; season buys count as
     * buys here because contentType is not consulted.
     */
    public final List<WaysToWatch> filterPurchasable(List<WaysToWatch> list) {
        ArrayList<WaysToWatch> purchasable = new ArrayList<>();
        for (WaysToWatch waysToWatch : list) {
            if (Objects.equals(waysToWatch.type, OfferType.BUY.getSerializationName())
                    || Objects.equals(waysToWatch.type, OfferType.RENT.getSerializationName())
                    || Objects.equals(waysToWatch.type, OfferType.PREORDER.getSerializationName())) {
                purchasable.add(waysToWatch);
            }
        }
        return purchasable;
    }

    /**
     * Builds at most one entry per offer, in input order.
     */
    public final List<ProgramInfoAction> toOptionItems(List<WaysToWatch> list, boolean z) {
        List<ProgramInfoAction> result = new ArrayList<>();
        int index = 0;
        for (WaysToWatch waysToWatch : list) {
            OfferType offerType = resolveOfferType(waysToWatch);
            Object payload;
            switch (offerType) {
                case BUY:
                case RENT:
                case PREORDER:
                    payload = waysToWatch.priceInfos;
                    break;
                case WATCH:
                    payload = waysToWatch.watchInfo;
                    break;
                // The first platform named android_mobile becomes the payload; with none, the
                // payload is null and the offer is dropped below.
                case LINK: {
                    // Links only apply to the Android mobile platform
                    PlatformInfo androidPlatform = null;
                    Iterable platforms = waysToWatch.platforms;
                    if (platforms != null) {
                        for (Object platform : platforms) {
                            if (Objects.equals(((PlatformInfo) platform).platform, "android_mobile")) {
                                androidPlatform = (PlatformInfo) platform;
                                break;
                            }
                        }
                    }
                    payload = androidPlatform;
                    break;
                }
                case BUY_SEASON:
                    payload = waysToWatch;
                    break;
                default:
                    payload = null;
                    break;
            }
            // z makes every entry primary; otherwise only a link or watch offer at input position
            // 0 is primary. index counts dropped offers too, so if the first offer is dropped, no
            // later entry becomes primary this way.
            boolean isPrimary = z || (index == 0 && (offerType == OfferType.LINK || offerType == OfferType.WATCH));
            ProgramInfoAction item = null;
            // List payloads go into the entry's list and Parcelable ones into its single payload;
            // any other payload, including null, yields no entry.
            if (payload instanceof List) {
                item = new ProgramInfoAction(buildLabel(offerType, payload, isPrimary, waysToWatch), offerType, null, (List) payload, buildMetadata(waysToWatch), isPrimary);
            } else if (payload instanceof Parcelable) {
                item = new ProgramInfoAction(buildLabel(offerType, payload, isPrimary, waysToWatch), offerType, (Parcelable) payload, null, buildMetadata(waysToWatch), isPrimary);
            }
            if (item != null) {
                result.add(item);
            }
            index++;
        }
        return result;
    }

    /**
     * Returns a one-element list holding a group entry with no single payload and no metadata.
     */
    public final List<ProgramInfoAction> wrapInGroup(String label, OfferType actionType, List<ProgramInfoAction> list, boolean z) {
        ArrayList<ProgramInfoAction> group = new ArrayList<>();
        group.add(new ProgramInfoAction(label, actionType, null, list, null, z));
        return group;
    }

    /**
     * Two nulls count as equal, and a null never equals a non-null string.
     */
    private static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    /**
     * Both plus overloads return new lists and leave their inputs unchanged.
     */
    private static List<ProgramInfoAction> plus(List<ProgramInfoAction> list, ProgramInfoAction element) {
        ArrayList<ProgramInfoAction> result = new ArrayList<>(list.size() + 1);
        result.addAll(list);
        result.add(element);
        return result;
    }

    private static List<ProgramInfoAction> plus(List<ProgramInfoAction> first, List<ProgramInfoAction> second) {
        ArrayList<ProgramInfoAction> result = new ArrayList<>(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }

    /**
     * Returns null for an empty list, otherwise the smallest value; for example, 9.99, 4.99 and
     * 7.5 give 4.99.
     */
    private static Double minOrNull(List<Double> values) {
        if (values.isEmpty()) {
            return null;
        }
        double min = values.get(0);
        for (int index = 1; index < values.size(); index++) {
            min = Math.min(min, values.get(index));
        }
        return min;
    }
}

package app.download.license;

import kotlin.text.StringsKt;

/**
 * Model class to hold the Rights information
 */

@SuppressWarnings("unused")
public final class RightsInfo {
    /**
     * indicate it is a RENT or PURCHASE
     */

    public
    String offerType = "";
    public
    String price = "";
    public
    String rentalTerm = "";
    public
    String priceFormat = "";
    public
    String sku = "";
    public
    String currencyLabel = "";
    public
    String currency = "";
    public
    String discount = "";
    public
    String promoCode = "";
    public
    String trialPeriod = "";
    public
    String rentalPeriod = "";
    public
    String expiryLabel = "";
    public
    String subscriptionType = "";
    public
    String customerType = "";

    /**
     * All getters return "" instead of null, so callers never need a null check.
     */
    public String getSku() {
        String value = this.sku;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getPrice() {
        String value = this.price;
        if (value == null) {
            value = "";
        }

        return value;
    }

    /**
     * This returns currency, not rentalTerm.
     */
    public String getRentalTerm() {
        String value = this.currency;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public
    String getPriceFormat() {
        // This reads rentalTerm.
        String value = this.rentalTerm;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public boolean rentable;
    /**
     * offerType is checked first and subscriptionType second. An empty or null value never
     * matches.
     */
    public boolean isPurchase() {
        CharSequence offerTypeName = this.offerType;
        boolean notNullAndNotEmpty = offerTypeName != null && offerTypeName.length() != 0;
        if (notNullAndNotEmpty && StringsKt.contains(offerType, "PURCHASE", true)) {
            return true;
        }
        offerTypeName = this.subscriptionType;
        notNullAndNotEmpty = offerTypeName != null && offerTypeName.length() != 0;
        return notNullAndNotEmpty && StringsKt.contains(subscriptionType, "PURCHASE", true);
    }

    /**
     * An item counts as a rental if offerType or subscriptionType says RENT, or if a rentalPeriod
     * is set and rentable is true. A rentalPeriod without rentable is not enough.
     */
    public boolean isRental() {
        CharSequence offerTypeName = this.offerType;
        boolean notNullAndNotEmpty = offerTypeName != null && offerTypeName.length() != 0;
        if (notNullAndNotEmpty && StringsKt.contains(offerType, "RENT", true)) {
            return true;
        }
        offerTypeName = this.subscriptionType;
        notNullAndNotEmpty = offerTypeName != null && offerTypeName.length() != 0;
        if (notNullAndNotEmpty && StringsKt.equals(subscriptionType, "RENT", true)) {
            return true;
        }

        offerTypeName = this.rentalPeriod;
        notNullAndNotEmpty = offerTypeName != null && offerTypeName.length() != 0;
        return notNullAndNotEmpty && rentable;
    }

    /**
     * What the program info and the download flow add to the offer: the content's ids, its title
     * and type, and the view type that VodDownloadMetadata carries.
     */
    public String cid = "", productId = "", title = "", contentType = "", programId = "", playbackId = "",
            actualViewType = "";

    /**
     * The id a download is stored and tracked under: the content id when known, else the sku.
     */
    public String getDownloadId() {
        String value = this.cid;
        if (value == null || value.length() == 0) {
            value = getSku();
        }
        return value;
    }

    public String getAssetId() {
        return getDownloadId();
    }

    public String getProductId() {
        String value = this.productId;
        if (value == null || value.length() == 0) {
            value = getSku();
        }
        return value;
    }

    /**
     * How long a downloaded copy may be kept.
     */
    public String getRetentionPeriod() {
        String value = this.rentalPeriod;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * The price format field carries the download URL (see MediaLib.queueItemDownload).
     */
    public String getDownloadUrl() {
        String value = this.priceFormat;
        if (value == null) {
            value = "";
        }
        return value;
    }
}

/*
 * Keeps one purchase event whose argument map callers fill; logKeys then sends it with the fixed
 * purchase, offer, promo, error and title keys. params is typed as a read-only Map, so writes go
 * through event.evtArgsMap.
 */
package app.analytics

/**
 * LOG_ASSET_PURCHASE
 */
class AssetPurchaseLog {

    companion object {
        val event = BiEvent("LOG_ASSET_PURCHASE", "Purchase")
        val params: Map<String, Any> = event.evtArgsMap

        fun logKeys() {
            // Map keys are case-sensitive, and here they are spelled tmsid, tmsseriesid and
            // contentitemid, unlike tmsId in AnalyticsTracker.
            event.sendWithKeys(
                "purchaseType",
                "licenseType",
                "resolution",
                "action",
                "catalogPrice",
                "price",
                "isOfferQualifyingPurchase",
                "isOfferRedeemingPurchase",
                "offerId",
                "offerName",
                "promoCode",
                "promoName",
                "payMethod",
                "errorType",
                "errorDesc",
                "titleName",
                "seriesName",
                "seasonName",
                "pid",
                "paid",
                "tmsid",
                "tmsseriesid",
                "contentitemid",
                "seasonNumber"
            )
        }
    }

}

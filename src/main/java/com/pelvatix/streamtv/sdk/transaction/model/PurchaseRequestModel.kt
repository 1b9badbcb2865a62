/*
 * Holds the fields of a purchase request that Moshi converts to and from JSON, with each property
 * written under the key named in its @Json annotation.
 */
package com.pelvatix.streamtv.sdk.transaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties that are not set keep their defaults, so a new instance has idType "CID", price 0.0
 * and both Boolean flags false.
 */
@JsonClass(generateAdapter = true)
data class PurchaseRequestModel(
    @Json(name = "id") var id: String? = null,
    @Json(name = "price") var price: Double = 0.0,
    @Json(name = "idType") var idType: String = "CID",
    @Json(name = "offerType") var offerType: String? = null,
    @Json(name = "mediaFormat") var mediaFormat: String? = null,
    @Json(name = "ContentType") var contentType: String? = null,
    @Json(name = "PlayNextId") var playNextId: String? = null,
    @Json(name = "promoId") var promoId: String? = null,
    @Json(name = "paymentType") var paymentType: Int? = null,
    @Json(name = "SSOChallenged") var isSSOChallenged: Boolean = false,
    @Json(name = "paymentInfo") var paymentInfo: PaymentInfo? = null,
    @Json(name = "IsUpgrade") var isUpgrade: Boolean = false
)

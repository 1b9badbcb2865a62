package com.pelvatix.streamtv.sdk.transaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The wallet account a purchase is paid from (paymentInfo of PurchaseRequestModel).
 */
@JsonClass(generateAdapter = true)
data class PaymentInfo(@Json(name = "accountId") val accountId: String? = null)

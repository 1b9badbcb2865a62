package com.pelvatix.streamtv.sdk.transaction.model

import android.os.Parcel
import android.os.Parcelable
import app.util.DateFormatType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A payment method of the user's wallet (walletAccounts of WalletInfoResponseModel). expiry is the
 * card's expiry month as "MMyy"; the card stays valid to the end of that month.
 */
@JsonClass(generateAdapter = true)
data class WalletAccount(
    @JvmField @Json(name = "accountId") val accountId: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "expiry") val expiry: String? = null,
    @JvmField @Json(name = "isDefault") val isDefault: Boolean? = null
) : Parcelable {

    /** The last moment of the expiry month, or null without a (readable) expiry. */
    val expiryDate: Date?
        get() {
            if (expiry.isNullOrEmpty()) return null
            return try {
                // Example: "0325" parses to 1 March 2025 at 00:00 in the default time zone. A null
                // parse result is treated like a missing expiry.
                val month = SimpleDateFormat(DateFormatType.MM_yy.value, Locale.ENGLISH).parse(expiry) ?: return null
                Calendar.getInstance().run {
                    time = month
                    // Adding the month before taking off 1 ms keeps the result inside the expiry
                    // month across a year end. For example, "1225" gives 1 Jan 2026, then 31 Dec
                    // 2025 23:59:59.999.
                    add(Calendar.MONTH, 1)
                    add(Calendar.MILLISECOND, -1)
                    time
                }
            } catch (e: ParseException) {
                // An unparsable expiry gives null, the same as a missing one.
                null
            }
        }

    override fun describeContents(): Int = 0

    /** Must write the fields in the order CREATOR reads them; a null isDefault is written as -1. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(title)
        parcel.writeString(expiry)
        // isDefault has three states: -1 is null, 1 is true and 0 is false.
        parcel.writeInt(if (isDefault == null) -1 else if (isDefault) 1 else 0)
    }

    companion object {

        /**
         * The entry that stands for paying the usual way (no wallet account), shown before the
         * wallet's accounts; isDefault when none of those is the default.
         */
        @JvmStatic
        fun createPlaceholder(isDefault: Boolean?): WalletAccount = WalletAccount(isDefault = isDefault)

        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletAccount> {
            override fun createFromParcel(parcel: Parcel): WalletAccount {
                val accountId = parcel.readString()
                val title = parcel.readString()
                val expiry = parcel.readString()
                // Only -1 and 0 are special. Any other value reads as true.
                val isDefault = when (parcel.readInt()) {
                    -1 -> null
                    0 -> false
                    else -> true
                }
                return WalletAccount(accountId, title, expiry, isDefault)
            }

            override fun newArray(size: Int): Array<WalletAccount?> = arrayOfNulls(size)
        }
    }
}

package com.pelvatix.streamtv.sdk.programinfo.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One way to watch a title (waysToWatch of the program info): its offer type (an OfferType
 * serialization name: watch, buy, rent, pre-order, link), what it plays (watchInfo), its prices
 * (priceInfos), for a season bundle its season, and for a link the partner apps it opens (platforms).
 */
@JsonClass(generateAdapter = true)
data class WaysToWatch(
    @JvmField @Json(name = "id") val id: String? = null,
    @JvmField @Json(name = "idType") val idType: String? = null,
    @JvmField @Json(name = "type") val type: String? = null,
    @JvmField @Json(name = "title") val title: String? = null,
    @JvmField @Json(name = "seasonNumber") val seasonNumber: String? = null,
    @JvmField @Json(name = "seasonPassAvailable") val seasonPassAvailable: Boolean? = null,
    @Json(name = "isSeasonComplete") val seasonComplete: Boolean? = null,
    @JvmField @Json(name = "watchInfo") val watchInfo: WatchInfo? = null,
    @JvmField @Json(name = "priceInfos") val priceInfos: List<PriceInfo>? = null,
    @JvmField @Json(name = "platforms") val platforms: List<PlatformInfo>? = null,
    @JvmField @Json(name = "provider") val provider: String? = null,
    @JvmField @Json(name = "providerTag") val providerTag: String? = null,
    @JvmField @Json(name = "providerName") val providerName: String? = null,
    @JvmField @Json(name = "assetType") val assetType: String? = null,
    @JvmField @Json(name = "assetTypeDetail") val assetTypeDetail: String? = null,
    @JvmField @Json(name = "posterId") val posterId: String? = null,
    @JvmField @Json(name = "totalEpisodes") val totalEpisodes: String? = null,
    @JvmField @Json(name = "totalSeasons") val totalSeasons: String? = null,
    @JvmField @Json(name = "totalAiredEpisodes") val totalAiredEpisodes: String? = null,
    @JvmField @Json(name = "totalPurchasedEpisodes") val totalPurchasedEpisodes: String? = null,
    @Json(name = "secondaryMetaData") val secondaryMetadata: String? = null
) : Parcelable {

    /** A bundle that holds a whole season (rather than a season pass of episodes to come). */
    fun isSeasonComplete(): Boolean = seasonComplete == true

    /** The line under a season offer's title (its episodes, its season); empty when there is none. */
    fun secondaryMetaData(): String = secondaryMetadata.orEmpty()

    /** seasonPassAvailable under the name the Java callers read. */
    @JvmField val isSeasonPassAvailable: Boolean? = seasonPassAvailable

    /** watchInfo under the name the Java callers read. */
    @JvmField val watchData: WatchInfo? = watchInfo

    /** priceInfos under the name the Java callers read. */
    @JvmField val purchaseOptions: List<PriceInfo>? = priceInfos

    /** The offer's deep link on this app's platform ("android_mobile"); empty when it has none. */
    fun getDeepLink(): String = platforms?.firstOrNull { it.platform == "android_mobile" }?.deepLink.orEmpty()

    /** isSeasonComplete under the name the Java callers use. */
    fun isSeasonCompleter(): Boolean = isSeasonComplete()

    /** secondaryMetaData under the name the Java callers use. */
    fun getSecondaryMetaData(): String = secondaryMetaData()

    override fun describeContents(): Int = 0

    /** Must write the fields in the order CREATOR reads them; a nullable Boolean as -1, 0 or 1. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Twenty-one values in a fixed order. A field added to the class must be written here and
        // read in CREATOR at the same place.
        parcel.writeString(id)
        parcel.writeString(idType)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(seasonNumber)
        // -1 means null, 1 true and 0 false. readBoolean maps them back and reads any other
        // nonzero value as true.
        parcel.writeInt(if (seasonPassAvailable == null) -1 else if (seasonPassAvailable) 1 else 0)
        // Same encoding for seasonComplete; isSeasonComplete() treats null as false.
        parcel.writeInt(if (seasonComplete == null) -1 else if (seasonComplete) 1 else 0)
        // writeParcelable writes the class name with the content, and a null watchInfo as null.
        // The read needs WatchInfo's class loader to find the class.
        parcel.writeParcelable(watchInfo, flags)
        // Typed lists carry no class names, so they must be read with the matching CREATOR. A null
        // list is written as null and reads back as null.
        parcel.writeTypedList(priceInfos)
        parcel.writeTypedList(platforms)
        parcel.writeString(provider)
        parcel.writeString(providerTag)
        parcel.writeString(providerName)
        parcel.writeString(assetType)
        parcel.writeString(assetTypeDetail)
        parcel.writeString(posterId)
        parcel.writeString(totalEpisodes)
        parcel.writeString(totalSeasons)
        parcel.writeString(totalAiredEpisodes)
        parcel.writeString(totalPurchasedEpisodes)
        parcel.writeString(secondaryMetadata)
    }

    companion object {
        /**
         * Also used by WatchInfo's CREATOR for inProgress, which is written with the same -1/0/1
         * encoding.
         */
        private fun readBoolean(parcel: Parcel): Boolean? = when (parcel.readInt()) {
            -1 -> null
            0 -> false
            else -> true
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<WaysToWatch> {
            // Named arguments guard only against mixing up constructor parameters; the reads must
            // still follow the write order exactly. isSeasonPassAvailable, watchData and
            // purchaseOptions are not parcelled; this constructor call sets them again from the
            // values read.
            override fun createFromParcel(parcel: Parcel): WaysToWatch = WaysToWatch(
                id = parcel.readString(),
                idType = parcel.readString(),
                type = parcel.readString(),
                title = parcel.readString(),
                seasonNumber = parcel.readString(),
                seasonPassAvailable = readBoolean(parcel),
                seasonComplete = readBoolean(parcel),
                watchInfo = parcel.readParcelable(WatchInfo::class.java.classLoader),
                priceInfos = parcel.createTypedArrayList(PriceInfo.CREATOR),
                platforms = parcel.createTypedArrayList(PlatformInfo.CREATOR),
                provider = parcel.readString(),
                providerTag = parcel.readString(),
                providerName = parcel.readString(),
                assetType = parcel.readString(),
                assetTypeDetail = parcel.readString(),
                posterId = parcel.readString(),
                totalEpisodes = parcel.readString(),
                totalSeasons = parcel.readString(),
                totalAiredEpisodes = parcel.readString(),
                totalPurchasedEpisodes = parcel.readString(),
                secondaryMetadata = parcel.readString()
            )

            override fun newArray(size: Int): Array<WaysToWatch?> = arrayOfNulls(size)
        }
    }

    /**
     * What a watch offer plays. rentalWindowEnd is the end of the rental (epoch seconds); zero or
     * less means the title is owned.
     */
    @JsonClass(generateAdapter = true)
    data class WatchInfo(
        @JvmField @Json(name = "contentId") val contentId: String? = null,
        @JvmField @Json(name = "assetId") val assetId: String? = null,
        @JvmField @Json(name = "sku") val sku: String? = null,
        @JvmField @Json(name = "title") val title: String? = null,
        @JvmField @Json(name = "quality") val quality: String? = null,
        @JvmField @Json(name = "resolution") val resolution: String? = null,
        @JvmField @Json(name = "seasonNumber") val seasonNumber: String? = null,
        @JvmField @Json(name = "episodeNumber") val episodeNumber: String? = null,
        @JvmField @Json(name = "promoCode") val promoCode: String? = null,
        @JvmField @Json(name = "availableOnTimeStamp") val availableOnTimeStamp: String? = null,
        @JvmField @Json(name = "rentalWindowEnd") val rentalWindowEnd: Long = 0L,
        @JvmField @Json(name = "resumePoint") val resumePoint: Long = 0L,
        @JvmField @Json(name = "useResumeOnStart") val useResumeOnStart: Boolean = false,
        @JvmField @Json(name = "inProgress") val inProgress: Boolean? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /** Must write the fields in the order CREATOR reads them. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contentId)
            parcel.writeString(assetId)
            parcel.writeString(sku)
            parcel.writeString(title)
            parcel.writeString(quality)
            parcel.writeString(resolution)
            parcel.writeString(seasonNumber)
            parcel.writeString(episodeNumber)
            parcel.writeString(promoCode)
            parcel.writeString(availableOnTimeStamp)
            parcel.writeLong(rentalWindowEnd)
            parcel.writeLong(resumePoint)
            // useResumeOnStart is not nullable, so 1 or 0 is enough; CREATOR reads any nonzero
            // value as true.
            parcel.writeInt(if (useResumeOnStart) 1 else 0)
            // Uses the -1/0/1 encoding that readBoolean decodes.
            parcel.writeInt(if (inProgress == null) -1 else if (inProgress) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WatchInfo> {
                // Positional arguments: ten strings, two longs, then the two ints. They match both
                // the write order and the constructor's parameter order.
                override fun createFromParcel(parcel: Parcel): WatchInfo = WatchInfo(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(),
                    parcel.readInt() != 0, readBoolean(parcel)
                )

                override fun newArray(size: Int): Array<WatchInfo?> = arrayOfNulls(size)
            }
        }
    }

    /** One price of a buy, rent or pre-order offer; label is what the price option shows. */
    @JsonClass(generateAdapter = true)
    data class PriceInfo(
        @JvmField @Json(name = "priceId") val priceId: String? = null,
        @JvmField @Json(name = "label") val label: String? = null,
        @JvmField @Json(name = "price") val price: Double? = null,
        @JvmField @Json(name = "availableOnTimeStamp") val availableOnTimeStamp: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /** Must write the fields in the order CREATOR reads them; a missing price as NaN. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(priceId)
            parcel.writeString(label)
            // NaN marks a missing price and takeUnless turns it back into null, so a price that is
            // itself NaN also reads back as null.
            parcel.writeDouble(price ?: Double.NaN)
            parcel.writeString(availableOnTimeStamp)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PriceInfo> {
                override fun createFromParcel(parcel: Parcel): PriceInfo = PriceInfo(
                    priceId = parcel.readString(),
                    label = parcel.readString(),
                    price = parcel.readDouble().takeUnless { it.isNaN() },
                    availableOnTimeStamp = parcel.readString()
                )

                override fun newArray(size: Int): Array<PriceInfo?> = arrayOfNulls(size)
            }
        }
    }
}

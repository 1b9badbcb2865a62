package com.pelvatix.playerapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a playback request plays: the content and asset ids of the watch offer, its id type, whether
 * it is HD, the offer's timestamp, the provider (network) that serves it, the playback URL and the
 * asset type (the content's object type: Movie, Episode, Trailer …). purchaseStatus and isDownloaded
 * are set by the screen that starts playback, when it knows them.
 */
data class WatchInfo(
    @JvmField val contentId: String? = null,
    @JvmField val assetId: String? = null,
    @JvmField val idType: String? = null,
    @JvmField val isHd: Boolean = false,
    @JvmField val timestamp: String? = null,
    @JvmField val providerId: String? = null,
    @JvmField val url: String? = null,
    @JvmField val assetType: String? = null
) : Parcelable {

    /**
     * Declared in the body, not the constructor, so the data class leaves it out of equals,
     * hashCode, copy and toString.
     */
    @JvmField var purchaseStatus: String = ""

    /**
     * Like purchaseStatus, this is outside equals and copy. A copy resets it to false.
     */
    @JvmField var isDownloaded: Boolean = false

    /** "HD" for an HD offer, else "SD". */
    val videoQuality: String
        get() = if (isHd) "HD" else "SD"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(assetId)
        dest.writeString(idType)
        // A Boolean is written as 1 or 0, and read back with != 0.
        dest.writeInt(if (isHd) 1 else 0)
        dest.writeString(timestamp)
        dest.writeString(providerId)
        dest.writeString(url)
        dest.writeString(assetType)
        // The body properties are written after the eight constructor fields. createFromParcel
        // reads them in that same order.
        dest.writeString(purchaseStatus)
        dest.writeInt(if (isDownloaded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WatchInfo> {
        // Reads in the order writeToParcel writes.
        override fun createFromParcel(source: Parcel): WatchInfo {
            val watchInfo = WatchInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            // These two properties are set after construction, in the order written. A null status
            // becomes "".
            watchInfo.purchaseStatus = source.readString() ?: ""
            watchInfo.isDownloaded = source.readInt() != 0
            return watchInfo
        }

        override fun newArray(size: Int): Array<WatchInfo?> {
            return arrayOfNulls(size)
        }
    }
}

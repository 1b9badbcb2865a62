package com.pelvatix.playerapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The series an episode being played belongs to: the series id and name, and the episode's season
 * and episode numbers.
 */
data class PlayerSeriesInfo(
    @JvmField val seriesId: String = "",
    @JvmField val seriesName: String = "",
    @JvmField val seasonNumber: String = "",
    @JvmField val episodeNumber: String = ""
) : Parcelable {

    /**
     * No file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the four reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(seriesId)
        dest.writeString(seriesName)
        dest.writeString(seasonNumber)
        dest.writeString(episodeNumber)
    }

    /**
     * Named CREATOR so the class gets the static CREATOR field that Parcelable unmarshalling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<PlayerSeriesInfo> {
        // Reads in the order writeToParcel writes.
        override fun createFromParcel(source: Parcel): PlayerSeriesInfo {
            // A null read becomes "", which keeps the non-null fields valid.
            return PlayerSeriesInfo(
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<PlayerSeriesInfo?> {
            return arrayOfNulls(size)
        }
    }
}

package com.pelvatix.playerapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * How the player screen is resized for a playback request; it carries no values of its own yet,
 * so it travels through a parcel as an empty record.
 */
class ScreenResizeInfo : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written, so createFromParcel reads nothing. A new field has to be added in both
     * places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<ScreenResizeInfo> {
        override fun createFromParcel(source: Parcel): ScreenResizeInfo {
            // A new empty record is returned, because the parcel holds nothing for it.
            return ScreenResizeInfo()
        }

        override fun newArray(size: Int): Array<ScreenResizeInfo?> {
            return arrayOfNulls(size)
        }
    }
}

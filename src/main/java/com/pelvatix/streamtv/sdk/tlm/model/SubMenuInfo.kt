package com.pelvatix.streamtv.sdk.tlm.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The tabs of a menu that has a sub-menu, each a menu of its own (SubmenuFragment shows them).
 */
@JsonClass(generateAdapter = true)
data class SubMenuInfo(@Json(name = "menus") val menus: List<MenuInfo>? = null) : Parcelable {

    override fun describeContents(): Int = 0

    /** A null list is written as -1, so it stays null after the round trip. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (menus == null) {
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(menus.size)
            // Each menu is written inline, without a class name, so CREATOR must read it back
            // through MenuInfo.CREATOR, not readParcelable.
            menus.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubMenuInfo> {
            override fun createFromParcel(parcel: Parcel): SubMenuInfo {
                val size = parcel.readInt()
                // A negative size restores null, and 0 gives an empty list.
                return SubMenuInfo(if (size < 0) null else List(size) { MenuInfo.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int): Array<SubMenuInfo?> = arrayOfNulls(size)
        }
    }
}

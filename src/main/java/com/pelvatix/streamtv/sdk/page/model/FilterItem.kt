package com.pelvatix.streamtv.sdk.page.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tile.type.SelectorType

/**
 * One filter: a checkbox, or a list of options. The chosen value is sent as the query parameter
 * paramName.
 */
@JsonClass(generateAdapter = true)
data class FilterItem(
    @JvmField @Json(name = "title") val title: String? = null,
    @Json(name = "paramName") val paramName: String? = null,
    @Json(name = "selectorType") val selectorType: SelectorType = SelectorType.Checkbox,
    @JvmField @Json(name = "options") val options: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Must write the fields in the order CREATOR reads them. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(paramName)
        // The enum is written by name. CREATOR rebuilds it with valueOf, which throws
        // IllegalArgumentException for a name the enum lacks.
        parcel.writeString(selectorType.name)
        // A null list is written as null, and createStringArrayList reads it back as null.
        parcel.writeStringList(options)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterItem> {
            override fun createFromParcel(parcel: Parcel): FilterItem = FilterItem(
                parcel.readString(),
                parcel.readString(),
                SelectorType.valueOf(parcel.readString() ?: SelectorType.Checkbox.name),
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int): Array<FilterItem?> = arrayOfNulls(size)
        }
    }
}

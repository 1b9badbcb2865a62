package com.pelvatix.streamtv.sdk.programinfo.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A partner app a title can be watched in, on one platform ("android_mobile" on this one): its
 * package, the deep link into it and the page to open when it is not installed.
 */
@JsonClass(generateAdapter = true)
data class PlatformInfo(
    @JvmField @Json(name = "platform") val platform: String? = null,
    @Json(name = "packageName") val packageName: String? = null,
    @Json(name = "deepLink") val deepLink: String? = null,
    @Json(name = "fallbackUrl") val fallbackUrl: String? = null,
    @JvmField @Json(name = "imagePath") val imagePath: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Must write the fields in the order CREATOR reads them. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All five fields are nullable strings, so writing them in a different order from
        // CREATOR's reads fails silently: values swap between fields.
        parcel.writeString(platform)
        parcel.writeString(packageName)
        parcel.writeString(deepLink)
        parcel.writeString(fallbackUrl)
        parcel.writeString(imagePath)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlatformInfo> {
            // These are positional arguments, so they must follow the constructor's parameter
            // order as well as the write order.
            override fun createFromParcel(parcel: Parcel): PlatformInfo = PlatformInfo(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PlatformInfo?> = arrayOfNulls(size)
        }
    }
}

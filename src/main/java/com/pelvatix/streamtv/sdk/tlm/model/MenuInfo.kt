package com.pelvatix.streamtv.sdk.tlm.model

import android.os.Parcel
import android.os.Parcelable
import app.menu.model.MenuType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One menu of the TLM. A menu opens a page (page), a row of tabs (subMenu), or, by the suffix of
 * its code, the downloads (DNL) or the search (SRC).
 */
@JsonClass(generateAdapter = true)
data class MenuInfo(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "code") val code: String = "",
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "page") val page: PageInfo? = null,
    @Json(name = "subMenu") val subMenu: SubMenuInfo? = null
) : Parcelable {

    /** Set from the fields above once the menu is read (TlmRepositoryImpl, MainViewModel). */
    var menuType: MenuType = MenuType.PageMenu

    /** The id of the navigation item the menu is shown under. */
    var destinationId: Int = 0

    override fun describeContents(): Int = 0

    /** Must write the fields in the order CREATOR reads them. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(code)
        parcel.writeString(icon)
        // writeParcelable writes the class name before the object, so readParcelable can rebuild
        // PageInfo and SubMenuInfo. A null page or subMenu is written as null and reads back as
        // null.
        parcel.writeParcelable(page, flags)
        parcel.writeParcelable(subMenu, flags)
        // menuType travels as its enum name. Renaming a MenuType constant makes valueOf throw when
        // an older parcel is read.
        parcel.writeString(menuType.name)
        parcel.writeInt(destinationId)
    }

    /** The page a menu opens. */
    @JsonClass(generateAdapter = true)
    data class PageInfo(@Json(name = "id") val id: String? = null) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PageInfo> {
                override fun createFromParcel(parcel: Parcel): PageInfo = PageInfo(parcel.readString())
                override fun newArray(size: Int): Array<PageInfo?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuInfo> {
            override fun createFromParcel(parcel: Parcel): MenuInfo {
                // readParcelable needs a class loader that can find PageInfo and SubMenuInfo. The
                // loader of MenuInfo's own class is used for that.
                val loader = MenuInfo::class.java.classLoader
                // The constructor fields are read in write order. code is never written as null,
                // so the "" fallback only satisfies its non-null type.
                return MenuInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader)
                ).apply {
                    // menuType and destinationId are not constructor parameters, so they are set
                    // after construction, last, as they were written. A null name falls back to
                    // PageMenu.
                    menuType = MenuType.valueOf(parcel.readString() ?: MenuType.PageMenu.name)
                    destinationId = parcel.readInt()
                }
            }

            override fun newArray(size: Int): Array<MenuInfo?> = arrayOfNulls(size)
        }
    }
}

package filter

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.streamtv.sdk.page.model.FilterItem

/**
 * Selection state of a single filter item and the options chosen for it.
 */
data class FilterItemSelection(
        @JvmField val filterItem: FilterItem,
        @JvmField var selected: Boolean = false,
        @JvmField val selectedFilterOptions: MutableList<String> = mutableListOf()
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Must write the fields in the order CREATOR reads them. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filterItem.writeToParcel(parcel, flags)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeStringList(selectedFilterOptions)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterItemSelection> {
            override fun createFromParcel(parcel: Parcel): FilterItemSelection = FilterItemSelection(
                FilterItem.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.createStringArrayList() ?: mutableListOf()
            )

            override fun newArray(size: Int): Array<FilterItemSelection?> = arrayOfNulls(size)
        }
    }
}

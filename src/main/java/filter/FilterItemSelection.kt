package filter

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.streamtv.sdk.page.model.FilterItem
import kotlinx.android.parcel.Parcelize

/**
 * Selection state of a single filter item and the options chosen for it.
 */
@Parcelize
data class FilterItemSelection(
        val filterItem: FilterItem,
        var selected: Boolean = false,
        val selectedFilterOptions: MutableList<String> = mutableListOf()
) : Parcelable

package app.mapper

import com.pelvatix.streamtv.sdk.page.model.FilterData
import filter.FilterItemSelection
import filter.FilterUIModel

/**
 * Turns the filters a component offers (filters_url) into the filter screen's model: one
 * selection per filter, in the order served, nothing chosen yet.
 */
object FilterMapper {

    /**
     * orEmpty turns a null filter list into a model with no selections instead of failing.
     */
    fun map(filterData: FilterData): FilterUIModel =
        FilterUIModel("", filterData.filters.orEmpty().map { FilterItemSelection(it) })
}

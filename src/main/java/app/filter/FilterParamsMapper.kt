package app.filter

import tile.type.SelectorType
import filter.FilterUIModel

/**
 * Turns the filters chosen on the filter screen into the request's filter parameters, one per
 * filter item that is in use: a List item sends its chosen options joined by commas, a Checkbox item
 * that is ticked sends "true". Items without a paramName or without a choice send nothing.
 */
object FilterParamsMapper {

    fun toQueryParams(filter: FilterUIModel): Map<String, String> {
        // A linked map keeps the filter items' order in the request.
        val params = linkedMapOf<String, String>()
        for (selection in filter.filterItems) {
            val paramName = selection.filterItem.paramName
            // When items share a paramName, the later one overwrites the earlier.
            if (paramName.isNullOrEmpty()) continue
            when (selection.filterItem.selectorType) {
                SelectorType.List -> if (selection.selectedFilterOptions.isNotEmpty()) {
                    // Options are joined in the order given: [a, b] gives "a,b".
                    params[paramName] = selection.selectedFilterOptions.joinToString(separator = ",")
                }
                SelectorType.Checkbox -> if (selection.selected) {
                    // An unticked box is left out, not sent as "false".
                    params[paramName] = "true"
                }
                else -> Unit
            }
        }
        return params
    }
}

/*
 * Loads the filters for a component and posts them, mapped, to filterData. An error posts null. A
 * success without data posts nothing.
 */
package app.ui.viewmore

import app.mapper.FilterMapper
import app.network.Result

internal suspend fun ViewMoreViewModel.fetchComponentFilters(identifier: String) {
    when (val result = pageApi.getFilters(identifier)) {
        is Result.Success -> {
            result.data?.let {
                filterData.postValue(FilterMapper.map(it))
            }
        }
        is Result.ErrorResult -> {
            filterData.postValue(null)
        }
    }
}

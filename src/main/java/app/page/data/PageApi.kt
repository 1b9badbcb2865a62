package app.page.data

import app.network.Result
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import com.pelvatix.streamtv.sdk.page.model.FilterData
import com.pelvatix.streamtv.sdk.page.model.PageResponse
import filter.FilterUIModel

/**
 * The page and rail requests. Each is a suspending call that yields the request's result.
 */
interface PageApi {

    /**
     * Unlike getComponentsPage, pageIndex has no default here, so every caller states the page it
     * wants.
     */
    suspend fun getComponents(
        componentId: String,
        pageIndex: Int,
        pageSize: PageSize,
        filterSelected: FilterUIModel?
    ): Result<ComponentResponseList>

    /**
     * A page of one component's contents; flag keeps a successful response in the page cache.
     */
    suspend fun getComponentsPage(
        componentId: String,
        pageIndex: Int = 0,
        pageSize: PageSize,
        flag: Boolean = false
    ): Result<ComponentResponseList>

    /**
     * backgroundImageRequired has no default, so each caller decides whether it wants the
     * background image.
     */
    suspend fun getFilteredComponents(
        url: String,
        componentId: String,
        pageIndex: Int,
        pageSize: PageSize,
        backgroundImageRequired: Boolean
    ): Result<ComponentResponseList>

    suspend fun getPage(pageId: String): Result<PageResponse>

    suspend fun getFilters(componentId: String): Result<FilterData>

    /**
     * fromIndex defaults to 0 and both flags to false, so a plain call starts at index 0 with
     * neither view-more nor retain set.
     */
    suspend fun getPagedComponents(
        componentId: String,
        fromIndex: Int = 0,
        pageSize: PageSize,
        isViewMore: Boolean = false,
        isRetainResponse: Boolean = false
    ): Result<ComponentResponseList>

    suspend fun getComponentsWithFlag(componentId: String, isLarge: Boolean): Result<ComponentResponseList>
}

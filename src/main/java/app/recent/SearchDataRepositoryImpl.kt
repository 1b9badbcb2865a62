package app.recent

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import filter.FilterUIModel
import app.network.NetworkExecutor
import app.network.RequestRunner
import app.network.Result
import app.page.data.PageSize
import app.prefs.recent.RecentContentDao
import app.system.ProfileRegistry
import app.util.TokenRetry.Companion as FilterConverter
import app.util.toJsonList
import com.pelvatix.streamtv.sdk.common.storage.StvDatabase
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse
import com.pelvatix.streamtv.sdk.page.model.FilterData
import com.pelvatix.streamtv.sdk.page.model.RecentContent

/**
 * Search data repository backed by the search api and the local recent content table
 *
 * @param context - for building the database
 * @property remoteApi - service that makes the api call to the search endpoint
 * @property dispatcher - the executor running the api call
 */
class SearchDataRepositoryImpl(
    context: Context,
    private val remoteApi: RecentContentApi,
    private val dispatcher: RequestRunner
) : RecentContentRepository {

    /**
     * The DAO is resolved once at construction; every table read and write in this repository goes
     * through it.
     */
    private val searchDao: RecentContentDao = StvDatabase.getDatabase(context).search()

    /**
     * Params sent with every call
     */
    private fun defaultParams() = hashMapOf<String, String>().apply {
        set("status", ProfileRegistry.getAppProfile().status)
    }

    /**
     * Add all searching params to the map
     *
     * @param list - the categories
     * @param pi - the current page index
     * @param ps - the page size
     * @param filterModel - the filter whose params are added
     * @param isFacet - facet search instead of text search
     * @param map  - the map to be added to
     */
    private fun addSearchParams(
        list: String? = null,
        pi: Int? = null,
        ps: Int? = null,
        filterModel: FilterUIModel? = null,
        isFacet: Boolean = false,
        map: HashMap<String, String>
    ) = map.apply {
        set("searchType", if (isFacet) "facet" else "text")
        // Only non-null values are added, so an omitted page index, page size or category list
        // leaves its key out of the request rather than sending an empty value.
        pi?.let { set("pi", pi.toString()) }
        ps?.let { set("ps", ps.toString()) }
        list?.let { set("categories", list) }
        // Filter entries are added last, so any key they share with searchType, pi, ps or
        // categories overwrites the value set above.
        filterModel?.let { putAll(FilterConverter.buildFilterMap(filterModel)) }
    }

    /**
     * Sends a search query to the filter endpoint with updated endPoint.
     *
     * @param requestUrl - API endpoint under search filter url for the call to be executed
     * @return the API call result as FilterData
     */
    override suspend fun getFilterData(requestUrl: String): Result<FilterData> {
        val filterUrl: String = String.setValue("search_filter_url")
        // The endpoint template is formatted only when one is present; an empty value is passed
        // through unformatted as the url.
        val url = if (filterUrl.isNotEmpty()) {
            String.format(filterUrl, requestUrl)
        } else filterUrl

        return dispatcher.request { map ->
            NetworkExecutor.execute {
                remoteApi.getFilterData(url, defaultParams().apply {
                    // These search params are written into the dispatcher's map, which is passed
                    // separately as the last argument; the defaultParams map here still carries
                    // only status.
                    addSearchParams(isFacet = true, map = map)
                }, map)
            }
        }
    }

    /**
     * Deletes all the items from the table
     */
    override suspend fun clearRecentContent() = searchDao.removeAll()

    /**
     * Sends a request to populate contentId with required card metadata.
     *
     * @param list - a list of RecentContent meant to be sent in json format as a post request body.
     * @return the API call result as ComponentResponse
     */
    override suspend fun getRecentContentComponents(list: List<RecentContent>): Result<ComponentResponse> {
        val postUrl: String = String.setValue("content_card_info_url")

        return dispatcher.request { map ->
            NetworkExecutor.execute {
                // A list that serializes to null is sent as an empty body instead of failing the
                // call.
                remoteApi.getRecentContentComponents(postUrl, defaultParams(), list.toJsonList() ?: "", map)
            }
        }
    }

    /**
     * Get all the items from the table as LiveData
     *
     * @return the a LiveData list of all saved recent content row, the latest saved first (the
     * table gives its rows in the order written, and a row saved again is written anew)
     */
    override fun getRecentContentLiveData(): LiveData<List<RecentContent>> {
        return searchDao.getAllRecentContent().map { it.asReversed() }

    }

    /**
     * Delete the recent content item from the table
     *
     * @param title - title of the row to be deleted
     */
    override suspend fun removeRecentContent(title: String) {
        searchDao.removeRecentContent(title)
    }

    /**
     * Saving any given entity as the latest recent content.
     *
     * @param item - recent content to be saved
     */
    override suspend fun saveRecentContent(item: RecentContent) {
        // Whether an existing row with the same key is replaced depends on the DAO's insert
        // strategy.
        searchDao.insertRecentContent(item)
    }


    /**
     * This [getComponentData] operation involves making an API call to the search endpoint
     * and specifying the desired query using the [string].
     *
     * @param categories - The content categories.
     * @param string - The query string used for searching.
     * @param pi - The page index.
     * @param ps - The page size.
     * @param filterModel - The filter that will add to the API call.
     * @return The ComponentResponse
     */
    override suspend fun getComponentData(
        categories: String,
        string: String,
        pi: Int,
        ps: PageSize,
        filterModel: FilterUIModel?
    ): Result<ComponentResponse> {
        val baseUrl: String = String.setValue("search_url")
        // As with the filter url, an empty search template skips formatting, so the query string
        // is not placed in the url.
        val url = if (baseUrl.isNotEmpty()) {
            String.format(baseUrl, string)
        } else baseUrl

        return dispatcher.request { map ->
            NetworkExecutor.execute {
                remoteApi.getComponentData(
                    url, defaultParams().apply {
                        // Facet search is left at its default of false, so this call always sends
                        // searchType "text", along with the unwrapped page size value.
                        addSearchParams(categories, pi, ps.value, filterModel, map = map)
                    }, map
                )
            }
        }
    }
}

/*
 * Turns season and series bundle offers into ProgramInfoAction lists for a purchase-selection
 * screen. loadSeasonBundles reads a series id and asset type from a program info metadata map.
 * When the device is online, it fetches season bundles on the IO dispatcher, then publishes the
 * built actions through seasonBundles on the main thread, with loading set true around the fetch.
 * parseBundleType matches each bundle's offer type string, and bundles of unknown type are
 * skipped. Each way to watch becomes one action whose metadata comes from toMetadataMap, and
 * activeSeriesOffersAdapter applies the same mapping synchronously to an already fetched series
 * response.
 */
package app.purchase.offers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error2.Logger
import app.network.Result
import app.prefs.Preferences
import app.programinfo.MetadataKey
import app.programinfo.MetadataKey.*
import app.programinfo.OfferType
import app.programinfo.ProgramInfoAction
import app.purchase.api.BundleApi
import app.util.NetworkUtils
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch
import com.pelvatix.streamtv.sdk.transaction.model.SeasonBundles
import com.pelvatix.streamtv.sdk.transaction.model.SeasonBundlesResponse
import com.pelvatix.streamtv.sdk.transaction.model.SeriesBundleOffersResponse
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Context is used both for the connectivity check and for resolving the title strings, and the
 * repository is the only source of season bundle data in this class.
 */
class SelectPurchaseViewModel(
    private val context: Context,
    val selectPurchaseDataRepository: BundleApi,
    val preferences: Preferences
) : ViewModel() {

    companion object ViewModelDefaults {
    }

    val purchaseItems = MutableLiveData<List<ProgramInfoAction>?>()
    /**
     * Published values are null when there is no series id, when offline, on a failed fetch or
     * when a successful response has no bundle list; an empty list means bundles arrived but none
     * produced an action.
     */
    val seasonBundles = MutableLiveData<List<ProgramInfoAction>?>()
    /**
     * Starts false; loadSeasonBundles sets it true before the fetch and false before building the
     * actions, both on the main thread.
     */
    val loading = MutableLiveData(false)
    /**
     * The same object as loading, exposed as read-only LiveData so observers cannot write it.
     */
    val isLoading: LiveData<Boolean> = loading

    //-------------------------------------------------------------------------------------------------------
    // Builds the metadata map of a way to watch, starting from the program info data.
    //-------------------------------------------------------------------------------------------------------
    private fun toMetadataMap(
        waysToWatch: WaysToWatch,
        programInfoData: HashMap<MetadataKey, String?>?
    ): HashMap<MetadataKey, String?> {

        // A fresh map is filled, so the caller's programInfoData is never modified by the writes
        // below.
        val metaData = HashMap<MetadataKey, String?>()
        // When the input is null or empty, the result holds only the fields taken from the way to
        // watch.
        if (programInfoData?.isNotEmpty() == true) {
            metaData.putAll(programInfoData)
        }
        // Only non-null fields overwrite; a null field leaves whatever value was copied from
        // programInfoData under that key.
        waysToWatch.providerTag?.let { metaData[ProviderTag] = it }
        waysToWatch.providerName?.let { metaData[ProviderName] = it }
        waysToWatch.assetType?.let { metaData[AssetType] = it }
        // Written after assetType, so a non-empty assetTypeDetail wins the AssetType key; an empty
        // detail keeps the assetType value.
        waysToWatch.assetTypeDetail?.let {
            if (it.isNotEmpty()) metaData[AssetType] = it
        }
        waysToWatch.posterId?.let { if (it.isNotEmpty()) metaData[PosterId] = it }
        waysToWatch.seasonNumber?.let { metaData[SeasonNumber] = it }
        // Written unconditionally, even when secondaryMetaData() returns null, because the map
        // allows null values.
        metaData[SecondaryMetaData] = waysToWatch.secondaryMetaData()
        waysToWatch.totalEpisodes?.let { metaData[TotalEpisodes] = it }
        waysToWatch.totalSeasons?.let { metaData[TotalSeasons] = it }
        // The season pass keys are only written for a completed season or an available pass;
        // otherwise any copies of them from programInfoData remain.
        if (waysToWatch.isSeasonComplete() || waysToWatch.seasonPassAvailable == true) {
            // seasonPassAvailable is a nullable Boolean, so a complete season with a null flag
            // stores "true" here and the text "null" on the next line.
            metaData[IsSeasonCompleter] = waysToWatch.isSeasonComplete().toString()
            metaData[IsSeasonPassAvailable] = waysToWatch.seasonPassAvailable.toString()
            waysToWatch.totalAiredEpisodes?.let { metaData[TotalAiredEpisodes] = it }
            waysToWatch.totalPurchasedEpisodes?.let { metaData[TotalPurchasedEpisodes] = it }
        }
        return metaData
    }

    //-------------------------------------------------------------------------------------------------------
    // Loads season bundles information
    //-------------------------------------------------------------------------------------------------------
    fun loadSeasonBundles(programInfoData: HashMap<MetadataKey, String?>) {

        // Both values come from the caller's program info map; assetType may be null and is passed
        // through to the repository as is.
        val seriesId: String? = programInfoData[ProgramInfoSeriesId]
        val assetType: String? = programInfoData[AssetType]
        // A missing or empty series id clears the list immediately, without a network call and
        // without touching loading.
        if (seriesId.isNullOrEmpty()) {
            seasonBundles.value = null
            return
        }

        // Connectivity is checked once on the calling thread before the coroutine starts, not
        // again inside it.
        val isOnline: Boolean = NetworkUtils.isOnline(context)

        //----------------------------------------------------------------------------------
        // Load on the IO dispatcher
        //----------------------------------------------------------------------------------
        viewModelScope.launch(Dispatchers.IO) {
            // LiveData.value must be set on the main thread, hence the switch away from the IO
            // dispatcher for every write.
            withContext(Dispatchers.Main) {
                loading.value = true
            }

            //----------------------------------------------------------------------------------
            // Fetch the season bundles, only when online
            //----------------------------------------------------------------------------------
            val seasonBundlesResult: app.network.Result<SeasonBundlesResponse>? =
                if (!isOnline) null else selectPurchaseDataRepository.getSeasonBundles(seriesId, assetType)

            //----------------------------------------------------------------------------------
            // Switch back to the main thread
            //----------------------------------------------------------------------------------
            withContext(Dispatchers.Main) {

                //----------------------------------------------------------------------------------
                // Hide the loading state and build the actions
                //----------------------------------------------------------------------------------
                loading.value = false
                // Remains null unless the response is a success carrying a non-null bundle list.
                var seasonBundleInfoActions: ArrayList<ProgramInfoAction>? = null

                // An offline run leaves the result null, which falls to the else branch, logs, and
                // publishes null.
                when (seasonBundlesResult) {
                    is Result.Success<*> -> {
                        // The success type is star-projected, so the data is cast back to the
                        // response type; a null payload is allowed.
                        val seasonBundleInfo: SeasonBundlesResponse? = seasonBundlesResult.data as SeasonBundlesResponse?
                        val seasonBundles: List<SeasonBundles>? = seasonBundleInfo?.bundles
                        if (seasonBundles != null) {

                            // The whole response is logged before the actions are built.
                            Logger.logAssert(msg = seasonBundleInfo.toString())

                            //----------------------------------------------------------------------------------
                            // Build the actions from the bundle response objects
                            //----------------------------------------------------------------------------------
                            seasonBundleInfoActions = ArrayList<ProgramInfoAction>()
                            // Actions keep the order of the bundles, and within each bundle the
                            // order of its ways to watch.
                            seasonBundles.forEach { bundleInfo ->

                                //----------------------------------------------------------------------------------
                                // Ignore bundle type if unknown
                                //----------------------------------------------------------------------------------
                                val bundleType: OfferType = parseBundleType(bundleInfo.offerType)
                                // A bundle whose offer type string matches no known name
                                // contributes nothing, even if it has ways to watch.
                                if (bundleType != OfferType.UNKNOWN) {

                                    //----------------------------------------------------------------------------------
                                    // Process ways to watch
                                    //----------------------------------------------------------------------------------
                                    val waysToWatchList: List<WaysToWatch>? = bundleInfo.waysToWatch
                                    // A null or empty ways-to-watch list also adds nothing for
                                    // this bundle.
                                    if (!waysToWatchList.isNullOrEmpty()) {
                                        val childPriceInfoActions: List<ProgramInfoAction> = waysToWatchList.map { waysToWatch ->

                                            //----------------------------------------------------------------------------------
                                            // Set the title
                                            //----------------------------------------------------------------------------------
                                            val title: String? = waysToWatch.title
                                            // A non-empty title is used as given; otherwise the
                                            // label is derived from the season number, or is empty
                                            // when that is missing too.
                                            val itemTitle: String = if (title.isNullOrEmpty()) {
                                                val seasonNumber: String? = waysToWatch.seasonNumber
                                                if (!seasonNumber.isNullOrEmpty()) {
                                                    when {
                                                        // The checks run in order, so a completed season
                                                        // gets the complete-season text even if a season
                                                        // pass is also available; for season "2" the chosen
                                                        // format string receives "2".
                                                        waysToWatch.isSeasonComplete() -> context.resources.getString(R.string.complete_season_x_pass, seasonNumber)
                                                        waysToWatch.seasonPassAvailable == true -> context.resources.getString(R.string.season_x_pass, seasonNumber)
                                                        else -> "${context.resources.getString(R.string.season)}$seasonNumber"
                                                    }
                                                } else {
                                                    ""
                                                }
                                            } else title

                                            //----------------------------------------------------------------------------------
                                            // Create ProgramInfoAction
                                            //----------------------------------------------------------------------------------
                                            ProgramInfoAction(
                                                label = itemTitle,
                                                actionType = bundleType,
                                                payloadList = waysToWatch.priceInfos,
                                                metaData = toMetadataMap(waysToWatch, programInfoData) as HashMap<MetadataKey, String>,
                                                isPrimary = false
                                            )
                                        }

                                        //----------------------------------------------------------------------------------
                                        // Add the actions of this bundle
                                        //----------------------------------------------------------------------------------
                                        seasonBundleInfoActions.addAll(childPriceInfoActions)
                                    }
                                }
                            }
                        } else {
                            // This case publishes null, the same as a failure, not an empty list.
                            Logger.logAssert(msg = "Handle success with null value condition for season bundle info response")
                        }
                    }

                    else -> {
                        // Only an ErrorResult carries a message to log; a null result from the
                        // offline path and any other result type get the generic log line.
                        when (seasonBundlesResult){
                            is Result.ErrorResult<*> -> Logger.logApiFailure(msg = "Handle error condition for season bundle info response = ${seasonBundlesResult.errorMessage}")
                            else -> Logger.logApiFailure(msg = "Handle else condition for season bundle info response")
                        }
                    }
                }

                //----------------------------------------------------------------------------------
                // Post mutable livedata values
                //----------------------------------------------------------------------------------
                seasonBundles.value = seasonBundleInfoActions
            }
        }
    }

    /**
     * The offers of a series bundle (SeriesBundleOffersLoader): one action per way to watch whose
     * type is an offer type, priced by its price infos, its metadata over offerOptions.
     */
    fun activeSeriesOffersAdapter(
        offers: SeriesBundleOffersResponse,
        offerOptions: HashMap<MetadataKey, String>
    ): List<ProgramInfoAction> =
        offers.waysToWatch.orEmpty().mapNotNull { waysToWatch ->
            val offerType = parseBundleType(waysToWatch.type)
            // The type of each way to watch is parsed individually, and unknown types are dropped
            // by mapNotNull. offerOptions is copied into a map with nullable values to fit
            // toMetadataMap, and a null title becomes an empty label.
            if (offerType == OfferType.UNKNOWN) null else ProgramInfoAction(
                label = waysToWatch.title.orEmpty(),
                actionType = offerType,
                payloadList = waysToWatch.priceInfos,
                metaData = toMetadataMap(waysToWatch, HashMap<MetadataKey, String?>(offerOptions)) as HashMap<MetadataKey, String>,
                isPrimary = false
            )
        }

    //-------------------------------------------------------------------------------------------------------
    // Helper to determine what OfferType from a String.
    //-------------------------------------------------------------------------------------------------------
    fun parseBundleType(bundleName: String?): OfferType {

        //----------------------------------------------------------------------------------
        // Match the serialization name
        //----------------------------------------------------------------------------------
        return when (bundleName) {
            // Uses equality checks in the listed order, so the match is exact and case-sensitive;
            // any other string returns UNKNOWN, which the callers above use to skip an entry.
            OfferType.BUY.serializationName -> OfferType.BUY
            OfferType.RENT.serializationName -> OfferType.RENT
            OfferType.WATCH.serializationName -> OfferType.WATCH
            OfferType.SEASON_BUNDLE.serializationName -> OfferType.SEASON_BUNDLE
            OfferType.BOX_SET.serializationName -> OfferType.BOX_SET
            OfferType.CUSTOM_BUNDLE.serializationName -> OfferType.CUSTOM_BUNDLE
            else -> OfferType.UNKNOWN
        }
    }
}

/*
 * Fetches season bundles and series bundle offers. Each method reads a URL template from
 * ServiceConfig under its own key, builds an id-keyed query map, and runs the remote call through
 * NetworkExecutor inside the injected RequestRunner, returning its Result.
 */
package app.purchase.api

import app.network.NetworkExecutor
import app.network.RequestRunner
import app.network.Result
import app.purchase.data.remote.BundleRetrofitApi
import com.pelvatix.streamtv.sdk.transaction.model.SeasonBundlesResponse
import com.pelvatix.streamtv.sdk.transaction.model.SeriesBundleOffersResponse
import com.valsatec.ennor.djinni.ServiceConfig

class SelectPurchaseDataRepositoryImpl(
    private val remoteDataSource: BundleRetrofitApi,
    private val scope: RequestRunner
) : BundleApi {

    override suspend fun getSeasonBundles(
        seasonId: String,
        queryParamsStr: String?
    ): Result<SeasonBundlesResponse> {
        // A missing key becomes an empty string, and every %x in the template becomes %s before
        // the URL reaches the remote API.
        val urlStr = ServiceConfig.getInstance()
            .getStringValueForKey(arrayListOf("program_info_season_bundle_url")).orEmpty()
            .replace("%x", "%s")
        val pMap = HashMap<String, String>().apply {
            put("id", seasonId)
            // infoType is added only when queryParamsStr is non-null, so a null sends just the id
            // entry.
            queryParamsStr?.let { put("infoType", it) }
        }
        return scope.request {
            NetworkExecutor.execute {
                remoteDataSource.getSeasonBundles(urlStr, pMap, it)
            }
        }
    }

    override suspend fun getSeriesBundleOffers(
        seriesId: String,
        queryParamsStr: String
    ): Result<SeriesBundleOffersResponse> {
        val urlStr = ServiceConfig.getInstance()
            .getStringValueForKey(arrayListOf("program_info_series_bundle_offer_info_url")).orEmpty()
            .replace("%x", "%s")
        val pMap = HashMap<String, String>().apply {
            put("id", seriesId)
            // Unlike the season call, idType is always sent, because queryParamsStr is
            // non-nullable here.
            put("idType", queryParamsStr)
        }
        return scope.request {
            NetworkExecutor.execute {
                remoteDataSource.getSeriesBundleOffers(urlStr, pMap, it)
            }
        }
    }
}

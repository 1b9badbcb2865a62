/*
 * Loads series bundle offers and publishes them to the view model. It sets loading to true on the
 * main dispatcher and asks the repository for offers only when isBundle is set. It then switches
 * back to main, clears loading, and writes either an offer list built by the view model or null
 * into purchaseItems. load is a suspend function, and only one outcome fills purchaseItems: a
 * success whose data has a non-null waysToWatch.
 */
package app.purchase.offers

import app.error2.Logger
import app.network.Result
import app.programinfo.MetadataKey
import com.pelvatix.streamtv.sdk.transaction.model.SeriesBundleOffersResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesBundleOffersLoader(
    private val viewModel: SelectPurchaseViewModel,
    private val isBundle: Boolean,
    private val seriesId: String,
    private val bundleId: String,
    private val offerOptions: HashMap<MetadataKey, String>
) {

    suspend fun load() {

        // withContext(Dispatchers.Main) is used to set loading before the request starts; its dispatcher is not
        // shown here.
        withContext(Dispatchers.Main) {
            viewModel.loading.value = true
        }

        // Offers are only requested for bundles
        val result: Result<SeriesBundleOffersResponse>? =
            if (isBundle) {
                // This call runs in the caller's coroutine context, not on the main dispatcher.
                viewModel.selectPurchaseDataRepository.getSeriesBundleOffers(seriesId, bundleId)
            } else {
                null
            }

        withContext(Dispatchers.Main) {

            // If code is here, we can hide our loader
            viewModel.loading.value = false


            val offers =
                when (result) {
                    is Result.Success -> {
                        // The safe call means a success with null data also takes the null branch.
                        if (result.data?.waysToWatch != null) {

                            Logger.logAssert(message = result.data.toString())

                            // offerOptions is passed through unchanged, so the view model decides
                            // how the stored metadata shapes the offer list.
                            viewModel.activeSeriesOffersAdapter(result.data, offerOptions)
                        } else {

                            Logger.logAssert(message = "Handle success with null value condition for series bundle offer response")
                            null
                        }

                    }
                    is Result.ErrorResult -> {

                        Logger.logApiFailure(message = "Handle error condition for series bundle offer response = ${result.errorMessage}")
                        null
                    }
                    else -> {
                        // Reached when isBundle is false, because result is then null, and for any
                        // Result type other than Success or ErrorResult.
                        Logger.logApiFailure(message = "Handle else condition for series bundle offer response")
                        null
                    }
                }

            // This is set even when offers is null, so observers see the list cleared after a
            // failed or skipped load.
            viewModel.purchaseItems.value = offers
        }
    }


}

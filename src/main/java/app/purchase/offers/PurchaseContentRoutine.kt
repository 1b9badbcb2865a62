/*
 * Sends a purchase request and turns a Success or ErrorResult into one StandardResponse on the
 * view model's LiveData. The purchase call runs in the caller's coroutine context, and only the
 * publishing step switches dispatcher, because setting LiveData.value off the main thread throws.
 * Each branch logs the outcome with the request id before it publishes.
 */
package app.purchase.offers

import app.error2.Logger
import app.network.Result
import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import com.pelvatix.streamtv.sdk.transaction.model.PurchaseRequestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfirmPurchaseViewModel.purchaseContent(
    requestModel: PurchaseRequestModel,
    cid: String
) {

    // cid goes only to the API call, while the log messages identify the request by
    // requestModel.id.
    val purchaseApiResult = confirmPurchaseRepository.purchase(requestModel, cid)

    // The result is published on the main thread
    withContext(Dispatchers.Main) {

        when (purchaseApiResult) {

            is Result.Success -> {
                // A success without a body still publishes a response, built from the result code
                // and the auth scope's messageHtml. If authScope is null, toString on the null
                // value gives the text "null".
                if (purchaseApiResult.data == null) {
                    Logger.logApiFailure(
                        message = "ConfirmPurchaseViewModel Purchase API returned success for CID ${requestModel.id} with null result",
                        errorCode = "${purchaseApiResult.code}"
                    )
                    mutablePurchaseResult.value = StandardResponse(
                        statusCode = purchaseApiResult.code,
                        statusMessage = purchaseApiResult.authScope?.messageHtml.toString()
                    )
                } else {
                    Logger.logVerbose(
                        message = "ConfirmPurchaseViewModel Purchase API returned success for CID ${requestModel.id} with result:: ${purchaseApiResult.data}"
                    )
                    mutablePurchaseResult.value = purchaseApiResult.data
                }
            }

            is Result.ErrorResult -> {
                // For example, code 0 with no body publishes statusCode 999, and code 404 with no
                // body publishes 404.
                Logger.logApiFailure(
                    message = "ConfirmPurchaseViewModel Purchase API returned failure for CID ${requestModel.id} with result:: ${purchaseApiResult.errorMessage}",
                    errorCode = "${purchaseApiResult.code}"
                )

                // Without a response body, build one; a missing code becomes 999
                mutablePurchaseResult.value = purchaseApiResult.data ?: StandardResponse(
                    statusCode = if (purchaseApiResult.code == 0) 999 else purchaseApiResult.code,
                    statusMessage = purchaseApiResult.authScope?.messageHtml.toString()
                )
            }

        }

    }

}

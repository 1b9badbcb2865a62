/*
 * Cancels a pre-order through programInfoRepository.updateProgramInfo and turns the result into a
 * StandardResponse for mutableStandardResponse on the main thread. A success with data publishes
 * that data. A success with null data publishes a StandardResponse built from the status code and
 * the auth-scope message. An error publishes the error body if it is a StandardResponse, or else a
 * synthesized one. Each branch is logged.
 */
package app.programinfo

import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import app.error2.Logger
import app.network.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProgramInfoViewModel.cancelPreOrder(contentId: String, preOrderId: String) {
    val response = programInfoRepository.updateProgramInfo(preOrderId = preOrderId, contentID = contentId)
    withContext(Dispatchers.Main) {
        if (response is Result.Success) {
            if (response.data != null) {
                Logger.logV(
                    message = "ProgramInfoViewModel Cancel PreOrder API returned success for CID $contentId with result:: ${response.data as StandardResponse}"
                )
                // The cast throws if the success data is not a StandardResponse.
                mutableStandardResponse.value = response.data as StandardResponse
                mutableLoading.value = false
            } else {
                Logger.logApiFailure(
                    message = "ProgramInfoViewModel cancel pre order api returned success for cid $contentId with null result",
                    apiStatusCode = response.getCode().toString()
                )
                val standardAuthError = StandardResponse(
                    statusCode = response.getCode(),
                    statusMessage = response.authScope?.messageHtml.toString()
                )
                // postValue applies the loading change later on the main thread, so observers see
                // the standard response before loading turns false.
                mutableLoading.postValue(false)
                mutableStandardResponse.value = standardAuthError
            }
        } else if (response is Result.ErrorResult) {
            Logger.logApiFailure(
                message = "ProgramInfoViewModel cancel pre order api returned failure for cid $contentId with result:: ${response.errorMessage}",
                apiStatusCode = response.getCode().toString()
            )
            var standardResponse: StandardResponse? =
                response.data as? StandardResponse
            if (standardResponse == null) {
                standardResponse = StandardResponse(
                    statusCode = if (response.getCode() == 0) "999".toInt() else response.getCode(),
                    statusMessage = response.authScope?.messageHtml.toString()
                )
                // Loading is cleared only when no error body is present; if the error carries a
                // StandardResponse, this method leaves mutableLoading unchanged.
                mutableLoading.postValue(false)
            }
            mutableStandardResponse.value = standardResponse
        }
    }
}

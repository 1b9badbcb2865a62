/*
 * Serves one season's episodes, first from the view model's season cache and otherwise from the
 * repository by season URL. Results go back as posted view-model state: the episodes, the loading
 * flag, and a rail state pair of an error flag and an StvError. New entries are cached under the
 * season number in the first returned item's metadata, not under the requested seasonNumber, so
 * later requests hit only when the two match.
 */
package app.programinfo

import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.network.Result

/**
 * Cache hits post the episodes and clear loading; rail state is left as it was.
 */
class SeasonEpisodesJob(private val viewModel: ProgramInfoViewModel, private val seasonNumber: String, private val seasonUrl: String) {
    suspend fun run() {
        // Checking if the season data is available in the cache
        val seasonData = viewModel.seasonsCache[seasonNumber.toInt()]
        if (seasonData != null) {
            Logger.logMessage("ProgramInfoViewModel Fetching Season Episodes from cache for seasonNumber $seasonNumber")
            viewModel.mutableSeasonsInfo.postValue(viewModel.seasonsCache[seasonNumber.toInt()])
            viewModel.mutableLoading.postValue(false)
            return
        }

        // If the season data is not available in the cache, call the API
        val result = viewModel.programInfoRepository.getSeasonsProgramInfo(seasonUrl)
        if (result is Result.Success) {
            // A success with missing or empty contents is handled like a failure, posting a rail
            // error built from the response code.
            if (result.data?.contents != null && !result.data.contents.isNullOrEmpty()) {
                Logger.logMessage("ProgramInfoViewModel Season Episodes API returned success for season url $seasonUrl with result ${result.data}")
                viewModel.mutableSeasonsInfo.postValue(result.data)
                val seasonTemp = result.data.contents[0].metadata?.seasonNumber
                if (result.data != null && seasonTemp != null) {
                    // Requesting season "2" whose first episode reports season "2" stores under
                    // key 2; without that metadata the result is shown but not cached.
                    viewModel.seasonsCache.put(seasonTemp.toInt(), result.data)
                }
                viewModel.mutableLoading.postValue(false)
                viewModel.mutableRailState.postValue(Pair(false, null))
            } else {
                Logger.logApiFailure(logMsg = "ProgramInfoViewModel Season Episodes API returned success for season url $seasonUrl with null result",
                        errorCode = result.code.toString())
                viewModel.mutableLoading.postValue(false)
                val error = StvError(EventCode.CONTENT_BY_COMPONENT_ID.value, result.code.toString())
                error.resolveEumData()
                viewModel.mutableRailState.postValue(Pair(true, error))
            }
        } else {
            Logger.logApiFailure(logMsg = "ProgramInfoViewModel Season Episodes API returned failure for season url $seasonUrl",
                    errorCode = result.code.toString())
            viewModel.mutableLoading.postValue(false)
            val error = StvError(EventCode.CONTENT_BY_COMPONENT_ID.value, result.code.toString())
            error.resolveEumData()
            viewModel.mutableRailState.postValue(Pair(true, error))
        }
    }
}

/*
 * Re-fetches content program info by URL and, on a non-null success, replaces the rail data in the
 * view model. Failures and null payloads are only logged, with no loading or error state changed,
 * so the screen keeps what it already shows.
 */
package app.programinfo

import app.error2.Logger
import app.network.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SilentRefreshJob(private val viewModel: ProgramInfoViewModel, private val url: String) {

    suspend fun run() {
        val result = viewModel.programInfoRepository.getContentProgramInfo(url)

        // The fetch runs in the caller's context; only the rail update and the logging switch to
        // the main dispatcher afterwards.
        withContext(Dispatchers.Main) {
            if (result is Result.Success) {
                if (result.data != null) {
                    Logger.logMessage("ProgramInfoViewModel Silent Refresh for Program Info returned success for url $url with result:: ${result.data}")
                    viewModel.mutableProgramInfoRail.value = result.data
                } else {
                    val errorLogMessage = "ProgramInfoViewModel Silent Refresh for Program Info returned success for url $url with null result"
                    Logger.logApiFailure(logMsg = errorLogMessage, errorCode = result.code.toString())
                }
            } else {
                val errorLogMessage = "ProgramInfoViewModel Silent Refresh for Program Info returned failure for url $url"
                Logger.logApiFailure(logMsg = errorLogMessage, errorCode = result.code.toString())
            }
        }
    }

}

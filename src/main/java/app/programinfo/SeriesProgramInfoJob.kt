/*
 * Fetches series program info from the repository by URL and reports the outcome through
 * view-model state. A non-null success posts the data and sets the error state to (false, null),
 * while a null payload or a failed result sets it to (true, response code as text). Loading is
 * posted false on every path just before the error state is written.
 */
package app.programinfo

import app.error2.Logger
import app.network.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesProgramInfoJob(private val viewModel: ProgramInfoViewModel, private val url: String) {

    suspend fun run() {
        val result = viewModel.programInfoRepository.getSeriesProgramInfo(url)

        if (result is Result.Success) {
            if (result.data != null) {
                Logger.logMessage("ProgramInfoViewModel Series Program Info API returned success for url $url with result:: ${result.data}")
                viewModel.mutableSeriesInfo.postValue(result.data)
                viewModel.mutableLoading.postValue(false)
                // The error state is written on the main dispatcher, while series info and loading
                // are posted from the calling context.
                withContext(Dispatchers.Main) {
                    viewModel.mutableErrorState.value = Pair(false, null)
                }
            } else {
                val errorLogMessage = "ProgramInfoViewModel Series Program Info API returned success for url $url with null result"
                Logger.logApiFailure(logMsg = errorLogMessage, errorCode = result.code.toString())
                viewModel.mutableLoading.postValue(false)
                withContext(Dispatchers.Main) {
                    viewModel.mutableErrorState.value = Pair(true, result.code.toString())
                }
            }
        } else {
            val errorLogMessage = "ProgramInfoViewModel Series Program Info API returned failure for url $url"
            Logger.logApiFailure(logMsg = errorLogMessage, errorCode = result.code.toString())
            viewModel.mutableLoading.postValue(false)
            withContext(Dispatchers.Main) {
                viewModel.mutableErrorState.value = Pair(true, result.code.toString())
            }
        }
    }

}

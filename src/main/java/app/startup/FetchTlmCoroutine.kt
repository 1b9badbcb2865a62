/*
 * Fetches the TLM response during startup and stores it in user preferences, together with an
 * expiry time when the response has a positive ttl. Whether or not the fetch succeeds, it then
 * switches to the main thread, ends the loading state and hands control back to runStartupTask
 * with the TLM step.
 */
package app.startup

import app.crash.schedule.AnalyticsTracker
import app.error2.Logger
import app.network.Result
import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchTlmCoroutine(private val viewModel: StartupViewModel) {

    suspend operator fun invoke() {
        when (val result = viewModel.tlmRepository.fetchTlmResponse()) {
            is Result.Success<*> -> {
                AnalyticsTracker.log("TLM Fetch Successfully")
                // A successful result with null data stores nothing but still lets startup
                // advance.
                val tlmResponse = result.data as TLMResponse?
                if (tlmResponse != null) {
                    viewModel.preference.putUser("tlm_current_response", tlmResponse)
                    // A ttl of zero or less writes no expiry. The ttl is added as milliseconds, so
                    // ttl 60000 at time 1000 stores 61000.
                    if (tlmResponse.ttl > 0) {
                        val tlmExpiryTime = System.currentTimeMillis() + tlmResponse.ttl
                        viewModel.preference.putUser("tlm_expiry_timestamp", tlmExpiryTime)
                    }
                }
            }
            else -> {
                AnalyticsTracker.log("Fail To Fetch TLM")
                Logger.logApiFailure(message = "Failed to fetch TLM from server with error: $result",
                    httpErrorCode = result.code.toString()
                )
            }
        }
        // Runs after both branches so that startup moves on even when the fetch fails. The
        // LiveData value must be set on the main thread.
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false
            viewModel.runStartupTask(StartUpStep.TLM)
        }
    }
}

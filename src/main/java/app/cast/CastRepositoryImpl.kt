package app.cast

import com.valsatec.ennor.djinni.CastTokenAsyncRequest
import com.valsatec.ennor.djinni.CastTokenResponseHandler
import com.valsatec.ennor.djinni.Playback
import com.valsatec.ennor.djinni.ServiceConfig
import app.error2.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Class responsible for fetching the Cast token from Playback.
 *
 */
internal class CastRepositoryImpl : PlaybackCallbacks {
    private var pendingRequest: CastTokenAsyncRequest? = null
    private var responseHandler: CastTokenResponseHandler? = null

    /**
     * Send request to Playback to fetch the Cast token.
     * The method adds a token request and a response handler to Playback;
     * the handler notifies onSuccess or onError depending on
     * the outcome of the fetch.
     *
     * @param onSuccessCallback The callback to notify on success
     * @param onErrorCallback The callback to notify on error
     *
     */
    override suspend fun collectUpdates(
        onSuccessCallback: (token: String, date: Date) -> Unit,
        onErrorCallback: (errorCode: Int) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            /**
             * Get the dgi and deviceRegion from the cast device
             */

            var deviceRegion = CastPlayUtil.getInstance().getCastSession()?.castDevice?.deviceId ?: ""

            var dgi = CastPlayUtil.getInstance().getCastSession()?.castDevice?.modelName
            val castDeviceType = "%x"
            val AOCsrCastDeviceType = ServiceConfig.getInstance()
                .getStringValueForKey(arrayListOf("cast_receiver_device_type"))
            // Every "%x" in the configured value becomes "%s"; with no configured value this
            // yields an empty string.
            val formattedCastDeviceType =
                (AOCsrCastDeviceType ?: "").replace(
                    castDeviceType,
                    "%s"
                )

            //Override dgi with the value from ServiceConfig
            if (dgi == null || AOCsrCastDeviceType != null && formattedCastDeviceType.isNotEmpty()) {
                // The configured type replaces the session value whenever it is set and non-empty,
                // and fills in for a missing dgi even when empty.
                dgi = formattedCastDeviceType
            }

            // A missing session gives empty region and guid, yet the request is still made.
            var guid = CastPlayUtil.getInstance().getCastSession()?.sessionId ?: ""

            // Each call overwrites the previous request and handler without releasing them.
            pendingRequest = Playback.getInstance().getCastToken(deviceRegion, dgi, guid)

            // Both outcomes clear the stored request and handler after the callback, so a callback
            // that starts a new request has it cleared at once.
            responseHandler = (object : CastTokenResponseHandler() {
                override fun onError(error: Int) {
                    Logger.logApiFailure(CAST_TAG, "CCRI Cast Token failure")

                    onErrorCallback.invoke(error)

                    pendingRequest = null
                    responseHandler = null
                }

                override fun onSuccess(token: String, date: Date) {
                    Logger.logVerbose(CAST_TAG, "CCRI Cast Token success")

                    onSuccessCallback.invoke(token, date)

                    pendingRequest = null
                    responseHandler = null
                }
            })

            // The handler is attached after the request is issued, so the request must report
            // results that arrive before a handler is set.
            pendingRequest?.setHandler(responseHandler)
        }
    }

    companion object {
        const val CAST_TAG = "CHROMECAST"
    }
}

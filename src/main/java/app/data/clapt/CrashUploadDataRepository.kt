/*
 * Posts crash-log JSON to the url set on the instance through ClaptService. It adds a JSON content
 * type plus ATS id and key headers read from Settings, and returns the Result that NetworkExecutor
 * wraps the call in. url must be assigned before uploadCrashLog. A null or empty url returns an
 * HttpError without sending a request.
 */
package app.data.clapt

import app.error2.Logger
import app.network.NetworkExecutor
import app.network.Result
import com.pelvatix.streamtv.mobile.clapt.model.ClaptResponseModel
import com.valsatec.ennor.djinni.Settings

public class CrashUploadDataRepository(val clAPTService: ClaptService) : ClaptMarker {

    @JvmField
    var url: String? = null

    override suspend fun uploadCrashLog(postData: String): Result<ClaptResponseModel> {
        if (url.isNullOrEmpty()) return Result.HttpError(errorMessage = "Invalid or null url.")

        Logger.logVerbose(msg = "Uploading crash logs to CLAPT")
        // Credentials are read on every call, keyed by the lowercased app name and the "android"
        // platform.
        val atsCredentials =
            Settings.getInstance().getAtsCredentials("StreamTV".lowercase(), "android")

        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["atsid"] = atsCredentials.atsId
        headers["atskey"] = atsCredentials.atsKey
        val crashResult =
            NetworkExecutor.execute<ClaptResponseModel, ClaptResponseModel> {
                clAPTService.fetchClaptResponse(
                    url,
                    postData,
                    headers
                )
            }
        // Logs "null" when the result carries no data, for example on an HTTP error.
        Logger.logDebug(msg = "Upload API Result ${crashResult.data?.toString()}")
        return crashResult
    }
}

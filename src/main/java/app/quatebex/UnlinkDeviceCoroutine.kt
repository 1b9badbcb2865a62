package app.quatebex

import app.network.NetworkExecutor
import app.network.Result
import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import com.valsatec.ennor.djinni.EnnorData

// Adds the device to unlink and the current user to the request parameters, then sends the unlink request.
suspend fun unlinkDevice(
    dataSource: QuateBexDataSource,
    deviceId: String,
    accountId: String,
    authToken: String,
    details: HashMap<String, String>
): Result<StandardResponse> {
    // This mutates the caller's map in place, so these keys stay in details after the call and
    // overwrite any existing values.
    details["unlinkDid"] = deviceId
    details["uid"] = EnnorData.getInstance().userName
    // Errors from the request come back wrapped in Result rather than thrown here.
    return NetworkExecutor.execute {
        dataSource.unlinkDeviceApi.sendRequest(
            accountId,
            authToken, details
        )
    }
}

/*
 * Unlinks a device for the current user and reports the outcome through a callback on the main
 * dispatcher. The endpoint URL and JSON body are built on the IO dispatcher, and the request is
 * sent through the data source. The result is reduced to a success flag plus an optional status
 * code.
 */
package app.devicemanagement.registertab

import androidx.lifecycle.viewModelScope
import app.network.Result
import app.util.MoshiUtil
import com.pelvatix.streamtv.sdk.settings.UnLinkDeviceRequestModel
import com.valsatec.ennor.djinni.EnnorData
import com.valsatec.ennor.djinni.ServiceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun DeviceRegisterViewModel.unLinkDevice(deviceId: String, callback: (Boolean, Int?) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
        val quateBexDataSource = quateBexDataSource
        val url = ServiceConfig.getInstance().getStringValueForKey(
            arrayListOf(
                "devices_unlink_url",
            ),
        ).orEmpty().replace("%x", "%s")
        val body = UnLinkDeviceRequestModel()
        body.userName = EnnorData.getInstance().userName
        val requestBody = MoshiUtil.toJson(body, UnLinkDeviceRequestModel::class.java).orEmpty()
        val userDeviceResponse = withContext(Dispatchers.IO) {
            app.quatebex.unlinkDevice(quateBexDataSource, deviceId, url, requestBody, hashMapOf())
        }
        withContext(Dispatchers.Main) {
            when(userDeviceResponse){
                is Result.Success -> {
                    val data = userDeviceResponse.data
                    // Only a statusCode of exactly 0 counts as success; any other code, such as 3,
                    // yields callback(false, 3), and a null body yields callback(false, null).
                    if (data != null && data.statusCode != null && data.statusCode == 0) {
                        "${userDeviceResponse.data}".logAssert()
                        callback(true, null)
                    } else {
                        "Handle success with null value condition for unlink".logAssert()
                        callback(false, data?.statusCode)
                    }
                }
                is Result.ErrorResult -> {
                    "Handle error condition for unlink = ${userDeviceResponse.errorMessage}".logAssert()
                    val data = userDeviceResponse.data
                    val statusCode = data?.statusCode
                    // A body status code of 0 or above takes priority over the result's own code;
                    // a statusCode of -1 or a missing body falls back to userDeviceResponse.code.
                    if (statusCode != null && statusCode > -1) {
                        callback(false, statusCode)
                    } else {
                        callback(false, userDeviceResponse.code)
                    }
                }
            }

        }
    }
}

package app.devicemanagement.registertab

import androidx.lifecycle.viewModelScope
import app.device.model.DeviceManagementResponse
import kotlinx.coroutines.launch
import y.a.q0

/**
 * The callback runs inside a coroutine launched with the dispatcher from q0.a(), and is cancelled
 * with the view model's scope.
 */
fun DeviceRegisterViewModel.unRegisterDevice(
        deviceId: String,
        callback: ((response: DeviceManagementResponse) -> Unit)
) {
    viewModelScope.launch {
        deviceManagementRepo.unregisterDevice(deviceId) { response ->
            viewModelScope.launch(q0.a()) {
                notifyUnregisterResult(response, callback)
            }
        }
    }
}

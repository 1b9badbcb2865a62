package app.devicemanagement.registertab

import androidx.lifecycle.viewModelScope
import app.device.model.DeviceManagementResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The callback runs inside a coroutine launched with the dispatcher from Dispatchers.Main, and is cancelled
 * with the view model's scope.
 */
fun DeviceRegisterViewModel.unRegisterDevice(
        deviceId: String,
        callback: ((response: DeviceManagementResponse) -> Unit)
) {
    viewModelScope.launch {
        deviceManagementRepo.unregisterDevice2(deviceId) { response ->
            viewModelScope.launch(Dispatchers.Main) {
                notifyUnregisterResult(response, callback)
            }
        }
    }
}

/*
 * Adds transferring from a source to a target device ID: the repository call runs on the IO
 * dispatcher and its response is delivered to the callback on the main dispatcher.
 */
package app.devicemanagement.registertab

import androidx.lifecycle.viewModelScope
import app.device.model.DeviceManagementResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DeviceRegisterViewModel.transferDevice(sourceDeviceId: String, targetDeviceId: String, callback: (DeviceManagementResponse) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
        deviceManagementRepo.transferDevice2(sourceDeviceId,targetDeviceId) {
            viewModelScope.launch(Dispatchers.Main) {
                callback(it)
            }
        }
    }
}

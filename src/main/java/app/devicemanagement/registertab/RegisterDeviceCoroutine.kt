/*
 * Adds device registration to the view model: the repository call starts on the IO dispatcher and
 * its response reaches the callback on the main dispatcher.
 */
package app.devicemanagement.registertab

import androidx.lifecycle.viewModelScope
import app.device.model.DeviceManagementResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DeviceRegisterViewModel.registerDevice(deviceName: String, callback: (DeviceManagementResponse) -> Unit) {
    viewModelScope.launch(Dispatchers.IO) {
        deviceManagementRepo.registerCurrentDevice2(deviceName) {
            viewModelScope.launch(Dispatchers.Main) {
                callback(it)
            }
        }
    }
}

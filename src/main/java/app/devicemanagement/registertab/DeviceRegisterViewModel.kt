/*
 * Holds device-management screen state in two LiveData fields that the UI observes. Each fetch
 * starts on the IO dispatcher and passes a completion callback to a repository or request handler.
 * That callback relaunches on the main dispatcher before writing LiveData, since setting a value
 * needs the main thread. Register, transfer and unlink are extension functions that reuse this
 * scope and both data sources.
 */
package app.devicemanagement.registertab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.model.DeviceManagementResponse
import app.device.model.DeviceManager
import app.quatebex.DeviceListHandler
import app.quatebex.QuateBexDataSource
import com.valsatec.ennor.djinni.OttDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceRegisterViewModel(val deviceManagementRepo: DeviceManager, val quateBexDataSource: QuateBexDataSource) : ViewModel() {
    val deviceManagementResult: MutableLiveData<DeviceManagementResponse> = MutableLiveData()
    /**
     * The Boolean half of the pair is set to true on every update made by deviceListUpdate.
     */
    val linkedDeviceList: MutableLiveData<Pair<List<OttDevice>, Boolean>> = MutableLiveData()

    companion object {}

    init {
        "DeviceRegisterViewModel::DeviceRegisterViewModel initiated".logAssert()
    }

    fun getLinkedDeviceList() {
        viewModelScope.launch(Dispatchers.IO) {
            val ottSettings = quateBexDataSource.ottSettings
            val ottSettingsRequest = ottSettings.allSettings
            // The request is assigned to the data source before its handler is attached; if
            // allSettings is null, no handler is set and linkedDeviceList keeps its old value.
            quateBexDataSource.accountRequest = ottSettingsRequest
            ottSettingsRequest?.setHandler(
                DeviceListHandler(quateBexDataSource, ) { list, success ->
                    viewModelScope.launch(Dispatchers.Main) {
                        deviceListUpdate(list)
                    }
                })
        }

    }

    fun getRegisteredDeviceList() {
        viewModelScope.launch(Dispatchers.IO) {
            deviceManagementRepo.fetchRegisteredDevices() {
                viewModelScope.launch(Dispatchers.Main) {
                    deviceResponseUpdate(it)
                }
            }
        }

    }

    /**
     * Any input that is not a list, including null, becomes an empty list, so observers still get
     * an update.
     */
    fun deviceListUpdate(list: Any?) {
        @Suppress("UNCHECKED_CAST")
        linkedDeviceList.value = Pair(list as? List<OttDevice> ?: emptyList(), true)
    }

    fun deviceResponseUpdate(response: DeviceManagementResponse) {
        deviceManagementResult.value = response
    }

    fun notifyUnregisterResult(response: DeviceManagementResponse, callback: (DeviceManagementResponse) -> Unit) {
        callback(response)
    }

}

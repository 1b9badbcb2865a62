/*
 * Fetches the registered devices through the manager, and when the fetch reports its result,
 * launches a DeviceRegistrationAction for that result on the main thread in GlobalScope, so the
 * action is not tied to the calling scope.
 */
package app.download2

import app.device.model.MsvDeviceManager
import app.util.DeviceManagementCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.checkAndRegisterDeviceCoroutine(wrapper: DeviceManagementCallback, manager: MsvDeviceManager){
    manager.fetchRegisteredDevices { result ->
        GlobalScope.launch(Dispatchers.Main, block = DeviceRegistrationAction(wrapper, result, null) as suspend CoroutineScope.() -> Unit)
    }
}

/*
 * Contract for listing, registering, transferring and unregistering devices. Each remote operation
 * takes a callback that receives a DeviceManagementResponse, plus a coroutine Continuation.
 * getDevices returns a local list directly.
 */
package app.device.model;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DeviceManager {
    Object fetchRegisteredDevices(Function1<? super DeviceManagementResponse, Unit> lVar, kotlin.coroutines.Continuation<? super Unit> dVar);

    ArrayList<MSVDeviceInfoUIModel> getDevices();

    Object registerCurrentDevice2(String str, Function1<? super DeviceManagementResponse, Unit> lVar, kotlin.coroutines.Continuation<? super Unit> dVar);

    Object transferDevice2(String str, String str2, Function1<? super DeviceManagementResponse, Unit> lVar, kotlin.coroutines.Continuation<? super Unit> dVar);

    Object unregisterDevice2(String str, Function1<? super DeviceManagementResponse, Unit> lVar, kotlin.coroutines.Continuation<? super Unit> dVar);
}

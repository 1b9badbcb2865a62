/*
 * Implements DeviceManager on top of the MsvRegistration singleton. Each remote call wraps the
 * caller's callback in its own MsvResponseReceiver, starts the request and returns Unit at once
 * without suspending. The reply later arrives in the receiver's onMsvStatusReceived, which turns
 * every MsvDeviceInfo into an MSVDeviceInfoUIModel and passes a DeviceManagementResponse to the
 * callback. The four receivers share the same conversion code, so a change to how replies are
 * mapped has to be made in each one. getDevices makes no remote call and reads DeviceCache
 * instead.
 */
package app.device.model;

import app.util.DeviceCache;

import com.valsatec.ennor.djinni.ErrorCode;
import com.valsatec.ennor.djinni.MsvDeviceInfo;
import com.valsatec.ennor.djinni.MsvRegistration;
import com.valsatec.ennor.djinni.MsvResponseReceiver;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MsvDeviceManager implements DeviceManager {

    /**
     * Receiver for the device-list request. It holds only the callback, and a new instance is made
     * for each fetchRegisteredDevices call.
     */
    public static final class FetchDevicesReceiver extends MsvResponseReceiver {
        public final Function1 callback;

        public FetchDevicesReceiver(Function1 lVar) {
            this.callback = lVar;
        }

        @Override
        public void onMsvStatusReceived(ErrorCode errorCode, int i, String str, ArrayList<MsvDeviceInfo> arrayList) {
            ArrayList arrayList2;
            Function1 lVar = this.callback;
            boolean z = true;
            // Null and empty input both leave z false, so the response then carries a null
            // deviceList rather than an empty one. Callbacks must test for null.
            if (arrayList == null || !(!arrayList.isEmpty())) {
                z = false;
            }
            if (z) {
                arrayList2 = new ArrayList();
                // Copies name, id, registered date, OS type and device type, in the order the
                // MSVDeviceInfoUIModel constructor takes them. Only these five values are carried
                // over.
                for (MsvDeviceInfo msvDeviceInfo : arrayList) {
                    String deviceName = msvDeviceInfo.getDeviceName();
                    String deviceId = msvDeviceInfo.getDeviceId();
                    Date registeredDate = msvDeviceInfo.getRegisteredDate();
                    String deviceOsType = msvDeviceInfo.getDeviceOsType();
                    String deviceType = msvDeviceInfo.getDeviceType();
                    arrayList2.add(new MSVDeviceInfoUIModel(deviceName, deviceId, registeredDate, deviceOsType, deviceType));
                }
            } else {
                arrayList2 = null;
            }
            // The reply's status string, converted list, ErrorCode and int code go into the
            // response in constructor order, status first and code last. The callback runs whether
            // or not the call failed.
            lVar.invoke(new DeviceManagementResponse(str, arrayList2, errorCode, i));
        }
    }

    /**
     * Receiver for registerCurrentDevice. Its mapping matches FetchDevicesReceiver line for line,
     * so the callback gets the device list the reply carried, if any.
     */
    public static final class RegisterDeviceReceiver extends MsvResponseReceiver {
        public final Function1 callback;

        public RegisterDeviceReceiver(Function1 lVar) {
            this.callback = lVar;
        }

        @Override
        public void onMsvStatusReceived(ErrorCode errorCode, int i, String str, ArrayList<MsvDeviceInfo> arrayList) {
            ArrayList arrayList2;
            Function1 lVar = this.callback;
            boolean z = true;
            if (arrayList == null || !(!arrayList.isEmpty())) {
                z = false;
            }
            if (z) {
                arrayList2 = new ArrayList();
                for (MsvDeviceInfo msvDeviceInfo : arrayList) {
                    String deviceName = msvDeviceInfo.getDeviceName();
                    String deviceId = msvDeviceInfo.getDeviceId();
                    Date registeredDate = msvDeviceInfo.getRegisteredDate();
                    String deviceOsType = msvDeviceInfo.getDeviceOsType();
                    String deviceType = msvDeviceInfo.getDeviceType();
                    arrayList2.add(new MSVDeviceInfoUIModel(deviceName, deviceId, registeredDate, deviceOsType, deviceType));
                }
            } else {
                arrayList2 = null;
            }
            lVar.invoke(new DeviceManagementResponse(str, arrayList2, errorCode, i));
        }
    }

    /**
     * Receiver for transferDevice, with the same reply mapping as the others.
     */
    public static final class TransferDeviceReceiver extends MsvResponseReceiver {
        public final Function1 callback;

        public TransferDeviceReceiver(Function1 lVar) {
            this.callback = lVar;
        }

        @Override
        public void onMsvStatusReceived(ErrorCode errorCode, int i, String str, ArrayList<MsvDeviceInfo> arrayList) {
            ArrayList arrayList2;
            Function1 lVar = this.callback;
            boolean z = true;
            if (arrayList == null || !(!arrayList.isEmpty())) {
                z = false;
            }
            if (z) {
                arrayList2 = new ArrayList();
                for (MsvDeviceInfo msvDeviceInfo : arrayList) {
                    String deviceName = msvDeviceInfo.getDeviceName();
                    String deviceId = msvDeviceInfo.getDeviceId();
                    Date registeredDate = msvDeviceInfo.getRegisteredDate();
                    String deviceOsType = msvDeviceInfo.getDeviceOsType();
                    String deviceType = msvDeviceInfo.getDeviceType();
                    arrayList2.add(new MSVDeviceInfoUIModel(deviceName, deviceId, registeredDate, deviceOsType, deviceType));
                }
            } else {
                arrayList2 = null;
            }
            lVar.invoke(new DeviceManagementResponse(str, arrayList2, errorCode, i));
        }
    }

    /**
     * Receiver for unregisterDevice. A reply with no devices also yields a null deviceList here.
     */
    public static final class UnregisterDeviceReceiver extends MsvResponseReceiver {
        public final Function1 callback;

        public UnregisterDeviceReceiver(Function1 lVar) {
            this.callback = lVar;
        }

        @Override
        public void onMsvStatusReceived(ErrorCode errorCode, int i, String str, ArrayList<MsvDeviceInfo> arrayList) {
            ArrayList arrayList2;
            Function1 lVar = this.callback;
            boolean z = true;
            if (arrayList == null || !(!arrayList.isEmpty())) {
                z = false;
            }
            if (z) {
                arrayList2 = new ArrayList();
                for (MsvDeviceInfo msvDeviceInfo : arrayList) {
                    String deviceName = msvDeviceInfo.getDeviceName();
                    String deviceId = msvDeviceInfo.getDeviceId();
                    Date registeredDate = msvDeviceInfo.getRegisteredDate();
                    String deviceOsType = msvDeviceInfo.getDeviceOsType();
                    String deviceType = msvDeviceInfo.getDeviceType();
                    arrayList2.add(new MSVDeviceInfoUIModel(deviceName, deviceId, registeredDate, deviceOsType, deviceType));
                }
            } else {
                arrayList2 = null;
            }
            lVar.invoke(new DeviceManagementResponse(str, arrayList2, errorCode, i));
        }
    }

    @Override
    public Object fetchRegisteredDevices(Function1<? super DeviceManagementResponse, Unit> lVar, kotlin.coroutines.Continuation<? super Unit> dVar) {
        // Returning Unit.INSTANCE instead of suspending lets the caller continue straight away.
        // The devices reach it later, and only through lVar.
        MsvRegistration.getInstance().getRegisteredDevices(new FetchDevicesReceiver(lVar));
        return Unit.INSTANCE;
    }

    @Override
    public ArrayList<MSVDeviceInfoUIModel> getDevices() {
        // Reads DeviceCache without contacting MsvRegistration. Nothing in this class writes that
        // cache.
        return DeviceCache.fetchCachedDevices();
    }

    @Override
    public Object registerCurrentDevice2(String str, Function1<? super DeviceManagementResponse, Unit> lVar, kotlin.coroutines.Continuation<? super Unit> dVar) {
        MsvRegistration.getInstance().registerCurrentDevice(new RegisterDeviceReceiver(lVar), str);
        return Unit.INSTANCE;
    }

    @Override
    public Object transferDevice2(String str, String str2, Function1<? super DeviceManagementResponse, Unit> lVar, kotlin.coroutines.Continuation<? super Unit> dVar) {
        // The two strings reach transferDevice swapped, str2 first and then str, so the caller's
        // argument order differs from the MsvRegistration call.
        MsvRegistration.getInstance().transferDevice(new TransferDeviceReceiver(lVar), str2, str);
        return Unit.INSTANCE;
    }

    @Override
    public Object unregisterDevice2(String str, Function1<? super DeviceManagementResponse, Unit> lVar, kotlin.coroutines.Continuation<? super Unit> dVar) {
        // As with the other calls, the reply comes only through the UnregisterDeviceReceiver
        // callback.
        MsvRegistration.getInstance().unregisterDevice(new UnregisterDeviceReceiver(lVar), str);
        return Unit.INSTANCE;
    }
}

// Stands in for the native SDK libennor.so (not to be had): the natives of MsvRegistration's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.MsvDeviceInfo;
import com.valsatec.ennor.djinni.MsvRegistration;
import com.valsatec.ennor.djinni.MsvResponseReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * MsvRegistration: the account's registered devices, kept by {@link EnnorSdk}; each request answers
 * its receiver once on the SDK thread, with the devices registered after it.
 */
@Implements(className = "com.valsatec.ennor.djinni.MsvRegistration$CppProxy", isInAndroidSdk = false)
public class ShadowMsvRegistration {

    @Implementation
    protected static MsvRegistration getInstance() {
        return (MsvRegistration) EnnorSdk.get().proxy("MsvRegistration$CppProxy");
    }

    @Implementation
    protected void native_getRegisteredDevices(long nativeRef, MsvResponseReceiver receiver) {
        EnnorSdk.get().getRegisteredDevices(receiver);
    }

    @Implementation
    protected ArrayList<MsvDeviceInfo> native_getRegisteredDevicesListFromCache(long nativeRef) {
        return EnnorSdk.get().registeredDevices();
    }

    /** The app passes the name it registers this device under as the request id. */
    @Implementation
    protected void native_registerCurrentDevice(long nativeRef, MsvResponseReceiver receiver, String requestId) {
        EnnorSdk.get().registerCurrentDevice(receiver, requestId);
    }

    @Implementation
    protected void native_transferDevice(long nativeRef, MsvResponseReceiver receiver, String deviceId, String requestId) {
        EnnorSdk.get().transferDevice(receiver, deviceId, requestId);
    }

    @Implementation
    protected void native_unregisterDevice(long nativeRef, MsvResponseReceiver receiver, String deviceId) {
        EnnorSdk.get().unregisterDevice(receiver, deviceId);
    }
}

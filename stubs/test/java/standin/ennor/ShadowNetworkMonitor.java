// Stands in for the native SDK libennor.so (not to be had): the natives of NetworkMonitor's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.NetworkMonitor;
import com.valsatec.ennor.djinni.NetworkMonitorListener;
import com.valsatec.ennor.djinni.NetworkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * NetworkMonitor: the network type that the platform reports, in the country and with no proxy
 * unless {@link EnnorSdk#setLocation} says otherwise.
 */
@Implements(className = "com.valsatec.ennor.djinni.NetworkMonitor$CppProxy", isInAndroidSdk = false)
public class ShadowNetworkMonitor {

    @Implementation
    protected static NetworkMonitor getInstance() {
        return (NetworkMonitor) EnnorSdk.get().proxy("NetworkMonitor$CppProxy");
    }

    @Implementation
    protected NetworkType native_getNetworkType(long nativeRef) {
        return EnnorSdk.get().networkType();
    }

    @Implementation
    protected String native_getWanIp(long nativeRef) {
        return "127.0.0.1";
    }

    @Implementation
    protected boolean native_isOutOfCountry(long nativeRef) {
        return EnnorSdk.get().isOutOfCountry();
    }

    @Implementation
    protected boolean native_isProxyEnabled(long nativeRef) {
        return EnnorSdk.get().isProxyEnabled();
    }

    @Implementation
    protected void native_addListener(long nativeRef, NetworkMonitorListener listener) {
        EnnorSdk.get().addNetworkListener(listener);
    }

    @Implementation
    protected void native_removeListener(long nativeRef, NetworkMonitorListener listener) {
        EnnorSdk.get().removeNetworkListener(listener);
    }
}

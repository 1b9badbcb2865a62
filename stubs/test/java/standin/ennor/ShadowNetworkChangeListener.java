// Stands in for the native SDK libennor.so (not to be had): the natives of NetworkChangeListener's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.NetworkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** NetworkChangeListener: the SDK's listener on the platform's network monitor. */
@Implements(className = "com.valsatec.ennor.djinni.NetworkChangeListener$CppProxy", isInAndroidSdk = false)
public class ShadowNetworkChangeListener {

    @Implementation
    protected void native_onNetworkChange(long nativeRef, NetworkType networkType) {
        EnnorSdk.get().platformNetworkChanged(networkType);
    }
}

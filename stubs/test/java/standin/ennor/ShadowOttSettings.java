// Stands in for the native SDK libennor.so (not to be had): OttSettings' djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettings;
import com.valsatec.ennor.djinni.OttSettingsGetAllAsyncRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * OttSettings: the instance (the app asks for it once ENNOR_READY is reported) and the request for
 * all settings; its other natives are unshadowed and answer null, which their callers handle.
 */
@Implements(className = "com.valsatec.ennor.djinni.OttSettings$CppProxy", isInAndroidSdk = false)
public class ShadowOttSettings {

    @Implementation
    protected static OttSettings getInstance() {
        return (OttSettings) EnnorSdk.get().proxy("OttSettings$CppProxy");
    }

    /** A new request for all settings; its handler is answered from {@link EnnorSdk}. */
    @Implementation
    protected OttSettingsGetAllAsyncRequest native_getAllSettings(long nativeRef) {
        return (OttSettingsGetAllAsyncRequest) EnnorSdk.get().newProxy("OttSettingsGetAllAsyncRequest$CppProxy");
    }
}

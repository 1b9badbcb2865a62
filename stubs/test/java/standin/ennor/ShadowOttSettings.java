// Stands in for the native SDK libennor.so (not to be had): OttSettings' djinni proxy (start-up part).
package standin.ennor;

import com.valsatec.ennor.djinni.OttSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * OttSettings: only the instance for now (the app asks for it once ENNOR_READY is reported); its
 * other natives are unshadowed and answer null, which the start-up code handles.
 */
@Implements(className = "com.valsatec.ennor.djinni.OttSettings$CppProxy", isInAndroidSdk = false)
public class ShadowOttSettings {

    @Implementation
    protected static OttSettings getInstance() {
        return (OttSettings) EnnorSdk.get().proxy("OttSettings$CppProxy");
    }
}

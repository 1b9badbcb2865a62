// Stands in for the native SDK libennor.so (not to be had): the natives of ServiceConfig's djinni proxy.
package standin.ennor;

import com.valsatec.ennor.djinni.ServiceConfig;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ServiceConfig: typed look-ups in the key map of {@link ServiceConfigData}; null for a missing key. */
@Implements(className = "com.valsatec.ennor.djinni.ServiceConfig$CppProxy", isInAndroidSdk = false)
public class ShadowServiceConfig {

    @Implementation
    protected static ServiceConfig getInstance() {
        return (ServiceConfig) EnnorSdk.get().proxy("ServiceConfig$CppProxy");
    }

    @Implementation
    protected String native_getConfigJsonString(long nativeRef) {
        return ServiceConfigData.getConfigJsonString();
    }

    @Implementation
    protected Boolean native_getBoolValueForKey(long nativeRef, ArrayList<String> keys) {
        return ServiceConfigData.getBool(keys);
    }

    @Implementation
    protected Double native_getDoubleValueForKey(long nativeRef, ArrayList<String> keys) {
        return ServiceConfigData.getDouble(keys);
    }

    @Implementation
    protected Float native_getFloatValueForKey(long nativeRef, ArrayList<String> keys) {
        return ServiceConfigData.getFloat(keys);
    }

    @Implementation
    protected Integer native_getIntValueForKey(long nativeRef, ArrayList<String> keys) {
        return ServiceConfigData.getInt(keys);
    }

    @Implementation
    protected Long native_getLongValueForKey(long nativeRef, ArrayList<String> keys) {
        return ServiceConfigData.getLong(keys);
    }

    @Implementation
    protected ArrayList<String> native_getStringArrayValueForKey(long nativeRef, ArrayList<String> keys) {
        return ServiceConfigData.getStringArray(keys);
    }

    @Implementation
    protected String native_getStringValueForKey(long nativeRef, ArrayList<String> keys) {
        return ServiceConfigData.getString(keys);
    }
}
